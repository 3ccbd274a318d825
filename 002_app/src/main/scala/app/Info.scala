/*
 * Loads site details from info.xml in a portfolio directory, taking each field from the text of a
 * child element of the document root. A missing element yields an empty string. The about and
 * quote fields hold paths to HTML files, not their contents.
 */
package app

import scala.xml.*
import scala.xml.parsing.XhtmlParser

case class Info (
  domainName: String,
  authorName: String,
  authorEmail: String,
  wordmark: String,
  portfolioName: String,
  about: String,
  quote: String
)

object Info:
  def apply(sourcePath: String): Info =
    val source = scala.io.Source.fromFile(sourcePath + "/info.xml")
    val doc: NodeSeq = try XhtmlParser(source) finally source.close()

    Info(
      (doc \ "domain-name").text,
      (doc \ "author-name").text,
      (doc \ "author-email").text,
      (doc \ "wordmark").text,
      (doc \ "portfolio").text,
      sourcePath + "/about.html",
      sourcePath + "/quote.html"
    )
