package os

import java.nio.file.{Path, Paths}
import scala.util.Random

/**
 * A folder of the portfolio at its depth below the root (0), with its sub-folders and files in name
 * order; below builds them, given this node as their parent.
 */
class DirNode(val path: Path, val depth: Int, parentNode: DirNode, below: DirNode => (List[DirNode], List[FileNode])):
  val (subdirs, files) = below(this)

  /** The stand-in for a portfolio that is not there: the empty path, nothing below. */
  def this() = this(Paths.get(""), 0, null, _ => (Nil, Nil))

  def parent(): DirNode = parentNode

  def findOne(recursive: Boolean, random: Boolean): Option[FileNode] =
    findOneBy(_ => true, recursive, random)

  /** A file of this folder, or with recursive of the folders below too, taken only from folders that pass pred. */
  def findOneBy(pred: DirNode => Boolean, recursive: Boolean, random: Boolean): Option[FileNode] =
    val candidates = (if recursive then tree else List(this)).filter(pred).flatMap(_.files)
    (if random then Random.shuffle(candidates) else candidates).headOption

  private def tree: List[DirNode] = this :: subdirs.flatMap(_.tree)
