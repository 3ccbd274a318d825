/*
 * Mounts the stock market servlet into the container when Scalatra starts the web application.
 */
import org.scalatra.LifeCycle
import javax.servlet.ServletContext
import com.ixnerex.stockmarket.StockmarketServlet

class ScalatraBootstrap extends LifeCycle {
  override def init(context: ServletContext) {
    context.mount(new StockmarketServlet, "/*")
  }
}
