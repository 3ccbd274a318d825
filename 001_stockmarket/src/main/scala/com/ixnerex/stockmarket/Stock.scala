/*
 * Defines an immutable record pairing a ticker string with a Double value.
 */
package com.ixnerex.stockmarket

case class Stock(ticker: String, value: Double)
