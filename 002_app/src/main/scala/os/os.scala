package os

import java.nio.file.{Files, Path}
import java.util.Date
import scala.util.{Try, Using}
import scala.xml.{Elem, XML}

object os:
  def lastModifiedDate(path: Path): Date = Date(Files.getLastModifiedTime(path).toMillis)

  /** The bytes of the files below path. */
  def size(path: Path): Long =
    Using.resource(Files.walk(path))(_.filter(Files.isRegularFile(_)).mapToLong(Files.size(_)).sum)

  /** path relative to base. */
  def truncate(base: Path, path: Path): Path = base.relativize(path)

  /** The root element of an XML file, or None where it can't be read or parsed. */
  def xmlFileParser(file: String): Option[Elem] = Try(XML.loadFile(file)).toOption
