package app

import scala.xml._

/** Config is a class that holds twelve attributes read from the config file:
  * 1. {{{ port }}}, a [[String]] holding the port setting.
  * 2. {{{ dev-mode }}}, a [[String]] holding the dev-mode setting.
  * 3. {{{ ui-path }}}, a [[String]] that holds the path to the ui directory.
  * 4. {{{ ignored-dirs }}}, a [[Set]][ [[String]] ] whose elements are the names of
  *    the ignored directories.
  * 5. {{{ domain-name }}}, a [[String]] that is the domain name.
  * 6. {{{ author-name }}}, a [[String]] that is the author's name.
  * 7. {{{ author-email }}}, a [[String]] that is the author's e-mail address.
  * 8. {{{ wordmark }}}, a [[String]] holding the wordmark text.
  * 9. {{{ portfolio-path }}}, a [[String]] that is the path to the portfolio.
  * 10. {{{ portfolio-name }}}, a [[String]] that is the name of the portfolio.
  * 11. {{{ about }}}, a [[NodeSeq]] that is a mix of text and html tags.
  * 12. {{{ quote }}}, a [[NodeSeq]] that is a mix of text and html tags.
  */
case class Config( port: String
                 , devMode: String
                 , uiPath: String
                 , ignoredDirs: Set[String]
                 , domainName: String
                 , authorName: String
                 , authorEmail: String
                 , wordmark: String
                 , portfolioPath: String
                 , portfolioName: String
                 , about: NodeSeq
                 , quote: NodeSeq
                 )
object Config {

  /** Config.apply reads the config file and builds a [[Config]] from its attributes
    * and child elements. If the file cannot be parsed, an empty nothing element is
    * used instead.
    * @param sourcePath is the path to the config XML file.
    */
  def apply( sourcePath: String ): Config = {
    val app = os.os.xmlFileParser( sourcePath ) match {
      case Some( ns ) => ns
      case None       => <nothing></nothing>
    }
    Config( port         = app\@"port"
          , devMode      = app\@"dev-mode"
          , uiPath       = app\@"ui-path"
          , ignoredDirs  = (app\"ignored-dirs"\"dir").map( _\@"name" ).toSet
          , domainName   = app\@"domain-name"
          , authorName   = app\@"author-name"
          , authorEmail  = app\@"author-email"
          , wordmark     = app\@"wordmark"
          , portfolioPath= app\@"portfolio-path"
          , portfolioName= app\@"portfolio-name"
          , about        = app\"about"
          , quote        = app\"quote"
          )
  }
}
