package os

import java.awt.image.BufferedImage
import java.net.URI
import java.net.http.{HttpClient, HttpRequest, HttpResponse}
import java.nio.file.{Files, Path}
import org.apache.commons.imaging.formats.png.{AbstractPngText, PngImageParser, PngImagingParameters}
import scala.jdk.CollectionConverters.*
import scala.util.Using

/** Test data made on the fly: PNG images with text metadata, a portfolio of them, its info.xml. */
object Portfolio:
  def png(path: Path, text: (String, String)*): Path =
    Files.createDirectories(path.getParent)
    val params = PngImagingParameters().setTextChunks(text.map((k, v) => AbstractPngText.Text(k, v)).asJava)
    Using.resource(Files.newOutputStream(path))(PngImageParser().writeImage(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), _, params))
    path

  /**
   * An images folder holding portfolio/: cover.png (a Headline) and plain.png at the top; paris
   * with two images; italy with nothing but venice/gondola.png; empty_trip with nothing.
   */
  def images(): Path =
    val images = Files.createTempDirectory("images")
    val root = images.resolve("portfolio")
    png(root.resolve("cover.png"), "Headline" -> "home_cover")
    png(root.resolve("plain.png"))
    png(root.resolve("paris/eiffel.png"), "Title" -> "eiffel tower")
    png(root.resolve("paris/louvre.png"))
    png(root.resolve("italy/venice/gondola.png"))
    Files.createDirectories(root.resolve("empty_trip"))
    images

  /** A web UI folder holding portfolio/info.xml. */
  def webui(): Path =
    val webui = Files.createTempDirectory("webui")
    Files.createDirectories(webui.resolve("portfolio"))
    Files.writeString(webui.resolve("portfolio/info.xml"),
      "<info><domain-name>example.org</domain-name><wordmark>Test Wordmark</wordmark><portfolio>portfolio</portfolio></info>")
    webui

  def get(port: Int, path: String): HttpResponse[String] =
    HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(s"http://127.0.0.1:$port$path")).build(),
      HttpResponse.BodyHandlers.ofString())
