/*
 * Reads an image file's metadata with Apache Commons Imaging and returns keyword-to-text pairs,
 * keeping only items whose keyword is in the keywords list.
 */
package os

import org.apache.commons.imaging.*
import org.apache.commons.imaging.common.GenericImageMetadata.GenericImageMetadataItem
import java.nio.file.Path
import scala.jdk.CollectionConverters.*

object CommonsImagingMetadata {
  val keywords = List(
    "Title",
    "Object Name",
    "Headline",
    "ImageDescription",
    "Caption/Abstract",
    "Credit",
    "Copyright",
    "Copyright Notice",
    "Artist",
    "By-line",
    "Keywords",
    "Make",
    "Model"
  )

  def getMetadata(filepath: Path): Map[String, String] = {
    try {
      Imaging.getMetadata(filepath.toFile()).getItems().asScala
        .map(_.asInstanceOf[GenericImageMetadataItem])
        .withFilter(item => !item.getKeyword().contains("Unknown"))
        .withFilter(item => keywords.contains(item.getKeyword()))
        .map { item => item.getKeyword() -> item.getText() }
        .toMap
    } catch {
      // Any exception, such as an unreadable file, becomes a single Error entry holding its
      // message instead of propagating.
      case error: Exception =>
        Map("Error" -> error.getMessage())
    }
  }
}
