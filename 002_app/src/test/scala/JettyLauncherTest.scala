/*
 * Runs the main class in a child JVM that uses this test's classpath, points WEBUI and WEBIMAGES
 * at temporary folders made by Portfolio, and checks what the child serves and logs. The child's
 * output goes to a temporary log file that is read afterwards. The first test polls the home page,
 * then fetches an image, a folder listing and info.xml. The second test gives a web UI folder with
 * no info.xml and expects a nonzero exit, a mention of info.xml, and no "Started" in the log.
 */
import java.net.ServerSocket
import java.nio.file.{Files, Path, Paths}
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import os.Portfolio
import scala.util.{Try, Using}

/** Runs the program's main class in a child JVM from this module's folder, as a user starts it. */
class JettyLauncherTest:
  private def launch(webui: Path, images: Path, port: Int, log: Path): Process =
    val java = Paths.get(sys.props("java.home"), "bin", "java").toString
    // The class named main gets the port and "false" as its two string arguments.
    val builder = ProcessBuilder(java, "-cp", sys.props("java.class.path"), "main", port.toString, "false")
    builder.environment.put("WEBUI", webui.toString)
    builder.environment.put("WEBIMAGES", images.toString)
    builder.redirectErrorStream(true).redirectOutput(log.toFile).start()

  /**
   * Binds port 0 to learn a free port, then closes the socket so the child can bind that port.
   */
  private def freePort(): Int = Using.resource(ServerSocket(0))(_.getLocalPort)

  @Test def startServesHomeImagesAndWebui(): Unit =
    val (webui, images, port, log) = (Portfolio.webui(), Portfolio.images(), freePort(), Files.createTempFile("app", ".log"))
    val process = launch(webui, images, port, log)
    try
      // The home page is tried every half second, up to 60 times; if no try succeeds, find yields
      // None and .get throws, so the test fails after about 30 seconds.
      val home = (1 to 60).iterator.map { _ => Thread.sleep(500); Try(Portfolio.get(port, "/")) }.find(_.isSuccess).get.get
      assertEquals(200, home.statusCode)
      assertTrue(home.body.contains("Test Wordmark"))
      assertTrue(home.body.contains("/slideshow/paris/index/0"))
      assertTrue(Files.readString(log).contains("State - root node subdirs size: 3"))
      val image = Portfolio.get(port, "/images/portfolio/paris/louvre.png")
      assertEquals((200, "image/png"), (image.statusCode, image.headers.firstValue("Content-Type").get))
      assertTrue(Portfolio.get(port, "/images/portfolio/").body.contains("empty_trip/"))
      assertTrue(Portfolio.get(port, "/webui/portfolio/info.xml").body.contains("<wordmark>Test Wordmark</wordmark>"))
    finally process.destroy()

  @Test def missingInfoXmlStopsBeforeServerStarts(): Unit =
    val log = Files.createTempFile("app", ".log")
    val process = launch(Files.createTempDirectory("webui"), Portfolio.images(), freePort(), log)
    assertTrue(process.waitFor(60, TimeUnit.SECONDS))
    assertNotEquals(0, process.exitValue)
    assertTrue(Files.readString(log).contains("info.xml"))
    // The absence of "Started" shows the process quit before the server came up.
    assertFalse(Files.readString(log).contains("Started"))
