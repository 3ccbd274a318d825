package os

import java.nio.file.Path

case class FileMetadata(title: String)

/** A file of the portfolio, in its folder. */
class FileNode(val path: Path, parentNode: DirNode):
  def parent(): DirNode = parentNode

  /** The title is the first of Title, Object Name and Headline in the image's metadata, else "untitled". */
  def metadata(): Option[FileMetadata] =
    val items = CommonsImagingMetadata.getMetadata(path)
    Some(FileMetadata(List("Title", "Object Name", "Headline").flatMap(items.get).headOption.getOrElse("untitled")))
