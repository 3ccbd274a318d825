package buildinfo

/** Values the build writes into buildinfo.properties (see the pom's properties). */
object BuildInfo:
  private val properties = new java.util.Properties
  properties.load(getClass.getResourceAsStream("/buildinfo.properties"))

  val defaultPortfolio: String = properties.getProperty("defaultPortfolio")
