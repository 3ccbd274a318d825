/*
 * Starts an embedded Jetty server for the portfolio web app. It first resolves the portfolio name
 * and the web UI and image directories from arguments and environment variables, and loads the
 * site info. It then scans the portfolio's image tree into an app.State, which it stores as the
 * "state" context attribute for ScalatraBootstrap to read. Two DefaultServlets serve the image and
 * web UI directories, and the server runs until it is stopped.
 */
import org.eclipse.jetty.ee10.servlet.{DefaultServlet, ServletHolder}
import org.eclipse.jetty.ee10.webapp.WebAppContext
import org.eclipse.jetty.server.{Server, ServerConnector}
import org.scalatra.servlet.ScalatraListener
import org.slf4j.LoggerFactory

object JettyLauncher:
  @main def main(port: Int = 8080, devMode: Boolean = false, args: String*): Unit =
    val logger = LoggerFactory.getLogger(getClass)
    val environment = if devMode then "development" else "production"
    // Only the first extra argument is used, so with no arguments the build-time default portfolio
    // applies.
    val portfolio = if args.isEmpty then buildinfo.BuildInfo.defaultPortfolio else args.head
    // The WEBUI and WEBIMAGES variables, when set, override the $HOME/webui and $HOME/images
    // defaults.
    val webuiPath = if System.getenv("WEBUI") != null then
      System.getenv("WEBUI")
    else
      System.getenv("HOME") + "/webui"
    val imagesPath = if System.getenv("WEBIMAGES") != null then
      System.getenv("WEBIMAGES")
    else
      System.getenv("HOME") + "/images"
    val sourcePath = webuiPath + "/" + portfolio
    // Info.apply reads sourcePath/info.xml here, outside the try below, so a missing or malformed
    // file ends startup with an exception.
    app.info = app.Info(sourcePath)

    // A relative path, so it resolves against the process's working directory.
    val warPath = "src/main/webapp/"

    val server = new Server
    val context = new WebAppContext

    server.setStopTimeout(5000)
    // Registers a JVM shutdown hook that stops the server, allowing up to 5000 ms for a graceful
    // stop.
    server.setStopAtShutdown(true)

    val connector = new ServerConnector(server)
    connector.setPort(port)
    server.addConnector(connector)

    val ignoredDirs = Set[String]()

    val portfolioPath = imagesPath + "/" + portfolio

    // If develop returns None, an empty DirNode() becomes the root instead.
    val root = os.DirTree.develop(portfolioPath, ignoredDirs) match
      case Some(node) => node
      case None => os.DirNode()

    val state = app.State(
      portfolioPath = root.path,
      // TODO not sure exactly what the overall initial time here ought to be
      initTime = os.os.lastModifiedDate(root.path),
      initSize = os.os.size(root.path),
      root = root,
      modified = false,
      ignoredDirs = ignoredDirs
    )

    logger.info("Environment: " + environment)
    logger.info("State - portfolio path: " + state.portfolioPath)
    logger.info("State - ignored dirs: " + state.ignoredDirs)
    logger.info("State - init size: " + state.initSize)
    logger.info("State - time: " + state.initTime)
    logger.info("State - node modified: " + state.modified)
    logger.info("State - root node path: " + state.root.path)
    logger.info("State - root node depth: " + state.root.depth)
    logger.info("State - root node subdirs size: " + state.root.subdirs.size)
    logger.info("State - root node files size: " + state.root.files.size)

    context.setWar(warPath)
    context.setInitParameter("org.scalatra.environment", environment)
    // Must be set before server.start(), because ScalatraListener runs ScalatraBootstrap.init
    // during startup and casts this attribute to State.
    context.setAttribute("state", state)
    server.setHandler(context)

    // With pathInfoOnly, only the part after the mapping is resolved against baseResource:
    // /images/p/a.jpg serves imagesPath/p/a.jpg. dirAllowed enables directory listings.
    val imagesServlet = new ServletHolder("images", classOf[DefaultServlet])
    imagesServlet.setInitParameter("baseResource", imagesPath)
    imagesServlet.setInitParameter("dirAllowed", "true")
    imagesServlet.setInitParameter("pathInfoOnly", "true")

    val webuiServlet = new ServletHolder("webui", classOf[DefaultServlet])
    webuiServlet.setInitParameter("baseResource", webuiPath)
    webuiServlet.setInitParameter("dirAllowed", "true")
    webuiServlet.setInitParameter("pathInfoOnly", "true")

    context.addServlet(imagesServlet, "/images/*")
    context.addServlet(webuiServlet, "/webui/*")
    context.addServlet(classOf[DefaultServlet], "/")
    context.addEventListener(new ScalatraListener)

    try
      // join blocks the main thread until the server stops, and any startup failure is printed to
      // stderr.
      server.start()
      server.join()
    catch
      case t: Throwable =>
        t.printStackTrace(System.err)
