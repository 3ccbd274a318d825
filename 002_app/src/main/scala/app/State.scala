package app

import java.nio.file.Path
import java.util.Date

/** The site's information, read from info.xml by JettyLauncher before the server starts. */
var info: Info = null

/** What JettyLauncher found in the portfolio at start, shared by the controllers. */
case class State(
  portfolioPath: Path,
  initTime: Date,
  initSize: Long,
  root: os.DirNode,
  modified: Boolean,
  ignoredDirs: Set[String]
)
