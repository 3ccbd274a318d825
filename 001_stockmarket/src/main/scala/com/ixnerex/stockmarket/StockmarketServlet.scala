/*
 * Simulates an unreliable JSON stock-quote service with Scalatra. At construction it seeds a fixed
 * ticker list into a mutable map. Each GET for a ticker sleeps for a random time, then returns
 * either that stock nudged by a Gaussian delta or a randomly chosen error. Passing a seeded Random
 * makes the sequence repeatable.
 */
package com.ixnerex.stockmarket

import org.scalatra._
import org.scalatra.json._
import org.json4s.{DefaultFormats, Formats}
import scala.util.Random
import scala.collection.mutable.HashMap

class StockmarketServlet(private[this] val randomGenerator: Option[Random] = None) extends ScalatraServlet with JacksonJsonSupport {
  protected implicit lazy val jsonFormats: Formats = DefaultFormats

  private val AVERAGE_SLEEP = 3 // In seconds
  private val AVERAGE_PRICE = 200
  private val MAX_DELTA = 15

  private val tickers = List("AMZN", "EBAY", "BABA", "YHOO", "GOOGL", "FB", "IBM", "MSFT", "AAPL", "GDDY")
  private val possibleErrors = List(InternalServerError("Internal server error"), TooManyRequests("Server is busy"), GatewayTimeout("Remote server failed"))
  private val market = HashMap.empty[String, Stock]

  private val rng = randomGenerator.getOrElse(new Random)

  // Implicits

  implicit class RngUtils(rng: Random) {
    // Gaussian sample scaled down by correctionFactor and clamped to [-bound, bound]
    def boundedGaussian(bound: Double = 1, correctionFactor: Double = 3): Double = {
      // With the default factor 3, a standard normal sample is divided by 3, so clamping to [-1,
      // 1] only cuts samples beyond three standard deviations.
      var value = rng.nextGaussian / correctionFactor
      if (value < -bound) value = -bound
      if (value > bound) value = bound

      value
    }

    def wheigthedBoolean(wheigth: Int = 2): Boolean =
      if (wheigth == 1)
        rng.nextBoolean
      else
        // Returns false only if all wheigth coin flips are false, so for a weight n of at least 1
        // the chance of false is 1/2^n. The default 2 gives true three times in four.
        rng.nextBoolean || wheigthedBoolean(wheigth - 1)
  }

  // Service initialization

  private def priceDelta(stock: Stock): Stock = Stock(stock.ticker, stock.value + MAX_DELTA * rng.boundedGaussian())

  /**
   * Seeded prices fall in 200 × [0.2, 2.2], that is 40 to 440.
   */
  private def initializePrices(): Unit = tickers.foreach( ticker => market.put(ticker, Stock(ticker, AVERAGE_PRICE * (rng.boundedGaussian() + 1.2))) )

  /**
   * The sleep is between 0 and 6000 ms, centred on 3000.
   */
  private def randomSleep(): Unit = Thread.sleep((AVERAGE_SLEEP * (rng.boundedGaussian() + 1) * 1000).toLong)

  private def rngDo[T](okValue: Option[T], possibleErrors: List[ActionResult]): ActionResult = {
    randomSleep()

    if (rng.wheigthedBoolean()) {
      okValue match {
        case Some(value) => Ok(value)
        // An unknown ticker arrives here as None, so it gets 400 rather than 404.
        case None => BadRequest("Bad request")
      }
    }
    else
      // Shuffling and then taking the head picks an error uniformly. The list must be non-empty.
      rng.shuffle(possibleErrors).head
  }

  // Errors

  case class ErrorData(code: Int, reason: String)
  /**
   * Error bodies serialise as an error object holding a code and a reason.
   */
  case class ErrorResponse(error: ErrorData)

  object InternalServerError {
    def apply(reason: String): ActionResult = org.scalatra.InternalServerError(ErrorResponse(ErrorData(500, reason)), reason = reason)
  }

  object BadRequest {
    def apply(reason: String): ActionResult = org.scalatra.BadRequest(ErrorResponse(ErrorData(400, reason)), reason = reason)
  }

  object TooManyRequests {
    def apply(reason: String): ActionResult = org.scalatra.TooManyRequests(ErrorResponse(ErrorData(429, reason)), reason = reason)
  }

  object GatewayTimeout {
    def apply(reason: String): ActionResult = org.scalatra.GatewayTimeout(ErrorResponse(ErrorData(504, reason)), reason = reason)
  }

  object NotFound {
    def apply(reason: String): ActionResult = org.scalatra.NotFound(ErrorResponse(ErrorData(404, reason)), reason = reason)
  }

  // Service config

  initializePrices()

  before() {
    contentType = formats("json")
  }

  notFound {
    NotFound("Not found")
  }

  // Service implementation

  get("/stocks/:ticker") {
    // The moved stock is not written back to market, so each quote is the seeded price plus at
    // most ±15.
    rngDo(market.get(params("ticker")).map(priceDelta), possibleErrors)
  }
}
