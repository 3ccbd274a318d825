/*
 * Mounts the web page and API controllers at startup, sharing the State that JettyLauncher placed
 * in the servlet context.
 */
import controllers.*
import app.State
import org.scalatra.*
import jakarta.servlet.ServletContext

class ScalatraBootstrap extends LifeCycle {

  override def init(context: ServletContext): Unit = {
    val state = context.getAttribute("state").asInstanceOf[State]
    context.mount(new WebappController(state), "/*")
    context.mount(new ApiController(state), "/api/*")
  }
}
