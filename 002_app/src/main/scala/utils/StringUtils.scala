package utils

object StringUtils:
  /** The display form of a folder name or a title: words split at "_", "-" and spaces, capitalized. */
  def prettify(name: String): String =
    name.split("[_\\-\\s]+").filter(_.nonEmpty).map(_.capitalize).mkString(" ")
