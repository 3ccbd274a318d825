/*
 * Runs both controllers in one Jetty server shared by the whole class. start makes a temporary
 * portfolio and adds two folders of empty jpgs. It then sets app.info, develops the folder tree
 * and stores a State in the context attribute "state" before adding ScalatraListener and starting
 * the server. The tests fetch pages and match fragments after whitespace is collapsed.
 */
package controllers

import java.nio.file.Files
import org.eclipse.jetty.ee10.servlet.ServletContextHandler
import org.eclipse.jetty.server.{Server, ServerConnector}
import org.json4s.*
import org.json4s.native.JsonMethods.parse
import org.junit.Assert.*
import org.junit.{AfterClass, BeforeClass, Test}
import org.scalatra.servlet.ScalatraListener
import os.Portfolio

/** Both controllers as ScalatraBootstrap mounts them, over a State built as JettyLauncher builds it. */
object ControllersTest:
  private val server = Server(0)
  private val portfolioPath = Portfolio.images().resolve("portfolio")
  def port: Int = server.getConnectors()(0).asInstanceOf[ServerConnector].getLocalPort

  @BeforeClass def start(): Unit =
    // Sidebar links: above 36 files a folder opens as a list, up to 36 as a slideshow.
    for (folder, count) <- List("crowd" -> 37, "dozens" -> 36); i <- 1 to count do
      // The files must exist before develop runs, because each DirNode lists its folder's contents
      // when it is constructed.
      Files.createDirectories(portfolioPath.resolve(folder))
      Files.createFile(portfolioPath.resolve(s"$folder/$i.jpg"))
    // This must be set before any request, because the layout reads app.info.wordmark while
    // rendering.
    app.info = app.Info(Portfolio.webui().resolve("portfolio").toString)
    val root = os.DirTree.develop(portfolioPath.toString, Set()).get
    val context = ServletContextHandler()
    context.setInitParameter("org.scalatra.environment", "production")
    // The State mirrors the launcher's inputs here: modified is false and no folders are ignored.
    context.setAttribute("state", app.State(root.path, os.os.lastModifiedDate(root.path), os.os.size(root.path), root, false, Set()))
    context.addEventListener(ScalatraListener())
    server.setHandler(context)
    server.start()

  @AfterClass def stop(): Unit = server.stop()

class ControllersTest:
  import ControllersTest.port

  /**
   * Collapsing each whitespace run to one space makes template indentation irrelevant; an img tag,
   * a newline and an indented <a become "> <a".
   */
  private def squeezed(path: String) = Portfolio.get(port, path).body.replaceAll("\\s+", " ")

  @Test def homeShowsOneTilePerFolder(): Unit =
    val home = squeezed("/")
    assertTrue(home.contains("<title>Portfolio | Test Wordmark</title>"))
    // Either of paris's two images is accepted as its cover.
    assertTrue(home.matches(""".*src="/images/portfolio/paris/(eiffel|louvre).png"> <a class="rounded" href="/slideshow/paris/index/0">.*"""))
    // italy has no images of its own: its cover comes from a deeper folder.
    assertTrue(home.contains("""src="/images/portfolio/italy/venice/gondola.png"> <a class="rounded" href="/album/italy">"""))
    // empty_trip has no files at any depth, so its tile carries the "Nothing to display" text
    // instead of an image.
    assertTrue(home.contains("""<a class="rounded" href="/album/empty_trip"> <span class="subheadline light">Empty Trip Nothing to display"""))

  @Test def sidebarListsFoldersAndOwnImages(): Unit =
    val home = squeezed("/")
    assertTrue(home.contains("""href="/list/crowd/index/0"> Crowd [C']"""))
    assertTrue(home.contains("""href="/slideshow/dozens/index/0"> Dozens [C'']"""))
    assertTrue(home.contains("""href="/album/empty_trip"> Empty Trip [D]"""))
    // Own images by metadata title, or by folder name and index when untitled.
    assertTrue(home.contains("""href="/slideshow//index/0"> Home Cover [F]"""))
    // plain.png has no title text, so it is the root folder's name with its index: it sorts
    // second, giving "Portfolio 1".
    assertTrue(home.contains("""href="/slideshow//index/1"> Portfolio 1 [F]"""))

  @Test def apiGivesListedMetadataOrError(): Unit =
    // eiffel.png carries one Title chunk, so the JSON has exactly that one field.
    assertEquals(JObject("Title" -> JString("eiffel tower")), parse(Portfolio.get(port, "/api/metadata/paris/eiffel.png").body))
    parse(Portfolio.get(port, "/api/metadata/paris/missing.png").body) match
      // A missing file gives a single Error field; its message is not checked.
      case JObject(List(("Error", JString(_)))) =>
      case other => fail(s"not an Error entry: $other")
