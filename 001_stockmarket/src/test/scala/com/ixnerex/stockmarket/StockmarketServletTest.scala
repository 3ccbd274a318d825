/*
 * Each test starts a Jetty server on a port the system picks, sends GET requests to it with one
 * shared java.net.http client, and compares the status and the parsed JSON body with expected
 * values. serve owns the server's lifecycle: it starts the server, passes the bound port to the
 * test body, and stops the server even when an assertion throws. The webapp test accepts either a
 * stock quote or the error body matching whatever status came back. The other tests mount the
 * servlet with a seeded Random and check one fixed outcome each.
 */
package com.ixnerex.stockmarket

import java.net.URI
import java.net.http.{HttpClient, HttpRequest, HttpResponse}
import scala.util.Random
import org.eclipse.jetty.server.{Server, ServerConnector}
import org.eclipse.jetty.servlet.{ServletContextHandler, ServletHolder}
import org.eclipse.jetty.webapp.WebAppContext
import org.json4s._
import org.json4s.jackson.JsonMethods.parse
import org.junit.Assert._
import org.junit.Test

class StockmarketServletTest {
  private val client = HttpClient.newHttpClient()

  private def serve(handler: org.eclipse.jetty.server.Handler)(body: Int => Unit): Unit = {
    val server = new Server(0)
    server.setHandler(handler)
    server.start()
    // The port is read from the first connector after start(), because the connector is only bound
    // by then; Server(0) leaves the choice of port to the system.
    try body(server.getConnectors()(0).asInstanceOf[ServerConnector].getLocalPort)
    finally server.stop()
  }

  private def get(port: Int, path: String): (Int, JValue) = {
    val request = HttpRequest.newBuilder(URI.create(s"http://127.0.0.1:$port$path")).build()
    // parse throws on a body that is not JSON, so every response under test, the 404 included,
    // must carry a JSON body.
    val response = client.send(request, HttpResponse.BodyHandlers.ofString())
    (response.statusCode, parse(response.body))
  }

  /**
   * A status missing from this map makes reasons(status) throw NoSuchElementException, which fails
   * the test.
   */
  private val reasons = Map(500 -> "Internal server error", 429 -> "Server is busy", 504 -> "Remote server failed")

  // json4s 3.5.0's \ fails on current Scala 2.12 libraries, so whole bodies are compared.
  private def error(code: Int, reason: String): JValue =
    JObject("error" -> JObject("code" -> JInt(code), "reason" -> JString(reason)))

  /** The servlet with a seeded Random, so sleeps and branches repeat. */
  private def seeded(seed: Long)(body: Int => Unit): Unit = {
    val context = new ServletContextHandler
    context.addServlet(new ServletHolder(new StockmarketServlet(Some(new Random(seed)))), "/*")
    serve(context)(body)
  }

  @Test def webappServesStocksAndNotFound(): Unit = {
    val webapp = new WebAppContext("src/main/webapp", "/")
    // Parent-first loading makes the webapp use the servlet and libraries from the test classpath.
    webapp.setParentLoaderPriority(true)
    serve(webapp) { port =>
      val (status, json) = get(port, "/stocks/AMZN")
      json match {
        // The pattern needs exactly these two fields in this order; any other shape is checked as
        // an error body for the status that was returned.
        case JObject(List(("ticker", JString("AMZN")), ("value", JDouble(_)))) => assertEquals(200, status)
        case _ => assertEquals(error(status, reasons(status)), json)
      }
      assertEquals((404, error(404, "Not found")), get(port, "/nowhere"))
    }
  }

  @Test def unknownTickerIsBadRequestOnSuccessBranch(): Unit = seeded(635) { port =>
    assertEquals((400, error(400, "Bad request")), get(port, "/stocks/NOPE"))
  }

  @Test def errorBranchStatusMatchesBodyCode(): Unit = seeded(745) { port =>
    val (status, json) = get(port, "/stocks/IBM")
    assertEquals(error(status, reasons(status)), json)
  }
}
