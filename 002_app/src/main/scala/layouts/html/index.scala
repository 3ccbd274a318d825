/*
 * Builds the page shell as Twirl HTML. apply writes the doctype, a title made of the prettified
 * page title and the site's wordmark, a header link back to the context root, and sidebar_debug
 * given the same seven arguments. The caller's content follows inside main. render is the flat
 * form and calls apply. app.info is read on every render, so it must be set before any page
 * renders.
 */
package layouts.html

import play.twirl.api.Html
import utils.StringUtils._

/**
 * The page shell: the sidebar with the same seven values, then the page's content, under the
 * site's wordmark.
 */
object index extends play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template8[String,String,java.nio.file.Path,os.DirNode,Boolean,Boolean,String,Html,play.twirl.api.HtmlFormat.Appendable] {

  def apply(context_path: String, title: String, portfolioPath: java.nio.file.Path, rootNode: os.DirNode, isSlideshow: Boolean, modified: Boolean, environment: String)(content: Html):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
        // format.raw writes the markup as it stands, while _display_ of a String escapes it, so
        // the title, wordmark and context path reach the page HTML-escaped.
        Seq[Any](format.raw("""<!DOCTYPE html>
<html>
  <head>
    <meta charset="utf-8">
    <title>"""),_display_(prettify(title)),format.raw(""" | """),_display_(app.info.wordmark),format.raw("""</title>
  </head>
  <body>
    <header><a class="wordmark" href=""""),_display_(context_path),format.raw("""/">"""),_display_(app.info.wordmark),format.raw("""</a></header>
    """),_display_(sidebar_debug(context_path, title, portfolioPath, rootNode, isSlideshow, modified, environment)),format.raw("""
    <main>"""),_display_(content),format.raw("""</main>
  </body>
</html>
"""))
      }
    }
  }

  def render(context_path:String,title:String,portfolioPath:java.nio.file.Path,rootNode:os.DirNode,isSlideshow:Boolean,modified:Boolean,environment:String,content:Html): play.twirl.api.HtmlFormat.Appendable = apply(context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment)(content)

}
