package os

import java.nio.file.{Files, Path, Paths}
import scala.jdk.CollectionConverters.*
import scala.util.Using

object DirTree:
  /** The folder tree below path, without the folders named in ignoredDirs; None where path is no folder. */
  def develop(path: String, ignoredDirs: Set[String]): Option[DirNode] =
    val root = Paths.get(path)
    Option.when(Files.isDirectory(root))(node(root, 0, null, ignoredDirs))

  private def node(path: Path, depth: Int, parent: DirNode, ignoredDirs: Set[String]): DirNode =
    DirNode(path, depth, parent, self =>
      val entries = Using.resource(Files.list(path))(_.iterator.asScala.toList.sortBy(_.getFileName.toString))
      val (dirs, files) = entries.partition(Files.isDirectory(_))
      (dirs.filterNot(dir => ignoredDirs(dir.getFileName.toString)).map(node(_, depth + 1, self, ignoredDirs)),
        files.map(FileNode(_, self)))
    )
