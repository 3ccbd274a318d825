/*
 * Builds the portfolio home page as HTML by placing a two-column section of tiles inside the index
 * layout, which also receives the title, paths, root node and flags. Each subdirectory of rootNode
 * gets one tile. If the subdirectory has files of its own, the tile shows a random file as its
 * cover and links to a slideshow. If it has none, the tile looks for a file under a nested
 * directory with depth greater than one and links to an album page. render and f only forward to
 * apply, so all of the output comes from apply.
 */
package views.html

import play.twirl.api.BaseScalaTemplate
import play.twirl.api.Format
import play.twirl.api.TwirlHelperImports._
import java.nio.file.Path
import os.DirNode
import layouts.html.index
import utils.StringUtils

/**
 * The object is both the template and its seven-argument Template7 form, so callers can use it
 * directly or pass it on as a value.
 */
object home extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template7[String,String,java.nio.file.Path,DirNode,Boolean,Boolean,String,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * isSlideshow has a default but sits before parameters that have none, so a positional call must
   * still supply all seven values; only a call that names modified and environment can leave
   * isSlideshow out.
   */
  def apply/*1.2*/(context_path: String,
            title: String,
            portfolioPath: Path,
            rootNode: DirNode,
            isSlideshow: Boolean = false,
            modified: Boolean,
            environment: String):play.twirl.api.HtmlFormat.Appendable = {
    // _display_ joins the pieces into one HtmlFormat value. Text wrapped in format.raw is written
    // as it is, while interpolated values such as node.path.last and the prettified names are
    // HTML-escaped.
    _display_ {
      {


// The branch depends on node.files.nonEmpty. A directory with direct files gets a slideshow link
// of the form /slideshow/<truncate(portfolioPath, node.path)>/index/0. Otherwise it gets
// /album/<last path element>, so a node ending in travel links to /album/travel. When no file is
// found, the tile is still drawn with its link but without an image; the album tile also gets the
// primary-background class and the words Nothing to display.
Seq[Any](format.raw/*1.205*/("""
"""),_display_(/*2.2*/index(context_path, title, portfolioPath, rootNode, isSlideshow, modified = modified, environment = environment)/*2.112*/ {_display_(Seq[Any](format.raw/*2.114*/("""

  """),format.raw/*4.3*/("""<section class="slides-container columns-2">

    """),_display_(/*6.6*/for(node <- rootNode.subdirs) yield /*6.38*/ {_display_(Seq[Any](format.raw/*6.40*/("""

      """),_display_(/*8.8*/if(node.files.nonEmpty)/*8.34*/ {_display_(Seq[Any](format.raw/*8.36*/("""
        """),_display_(/*10.10*/node/*10.14*/.findOne(recursive = true, random = true) match/*10.38*/ {/*11.12*/case Some(file) =>/*11.30*/ {_display_(Seq[Any](format.raw/*11.32*/("""
            """),format.raw/*12.13*/("""<div class="slide-overlay four-third rounded">
              <img class="four-third rounded"
                   src=""""),_display_(/*14.25*/context_path),format.raw/*14.37*/("""/images/"""),_display_(/*14.46*/portfolioPath/*14.59*/.last),format.raw/*14.72*/("""/"""),_display_(/*14.75*/node/*14.79*/.path.last),format.raw/*14.97*/("""/"""),_display_(/*14.100*/os.os.truncate(node.path, file.path)),format.raw/*14.154*/("""">
              <a class="rounded" href="/slideshow/"""),_display_(/*15.52*/os.os.truncate(portfolioPath, node.path)),format.raw/*15.106*/("""/index/0">
                <span class="subheadline light">"""),_display_(/*16.50*/StringUtils/*16.69*/.prettify(node.path.last.toString)),format.raw/*16.111*/("""</span>
              </a>
            </div> """)))}/*19.13*/case None =>/*19.25*/ {_display_(Seq[Any](format.raw/*19.27*/("""
            """),format.raw/*20.13*/("""<div class="slide-overlay four-third rounded">
              <a class="rounded" href="/slideshow/"""),_display_(/*21.52*/os.os.truncate(portfolioPath, node.path)),format.raw/*21.106*/("""/index/0">
                <span class="subheadline light">"""),_display_(/*22.50*/StringUtils/*22.69*/.prettify(node.path.last.toString)),format.raw/*22.111*/("""</span>
              </a>
            </div> """)))}}),format.raw/*25.10*/("""

      """)))}/*27.9*/else/*27.14*/{_display_(Seq[Any](format.raw/*27.15*/("""

        """),_display_(/*29.10*/node/*29.14*/.findOneBy((dir: DirNode) => dir.depth > 1, recursive = true, random = true) match/*29.84*/ {/*30.12*/case Some(file) =>/*30.30*/ {_display_(Seq[Any](format.raw/*30.32*/("""
            """),format.raw/*31.13*/("""<div class="slide-overlay four-third rounded">
              <img
                class="four-third rounded"
                src=""""),_display_(/*34.23*/context_path),format.raw/*34.35*/("""/images/"""),_display_(/*34.44*/portfolioPath/*34.57*/.last),format.raw/*34.70*/("""/"""),_display_(/*34.73*/node/*34.77*/.path.last),format.raw/*34.95*/("""/"""),_display_(/*34.98*/os.os.truncate(node.path, file.path)),format.raw/*34.152*/("""">
              <a class="rounded" href="/album/"""),_display_(/*35.48*/node/*35.52*/.path.last),format.raw/*35.70*/("""">
                <span class="subheadline light">"""),_display_(/*36.50*/StringUtils/*36.69*/.prettify(node.path.last.toString)),format.raw/*36.111*/("""</span>
              </a>
            </div> """)))}/*39.13*/case None =>/*39.25*/ {_display_(Seq[Any](format.raw/*39.27*/("""
            """),format.raw/*40.13*/("""<div class="slide-overlay four-third primary-background rounded">
              <a class="rounded" href="/album/"""),_display_(/*41.48*/node/*41.52*/.path.last),format.raw/*41.70*/("""">
                <span class="subheadline light">"""),_display_(/*42.50*/StringUtils/*42.69*/.prettify(node.path.last.toString)),format.raw/*42.111*/(""" """),format.raw/*42.112*/("""Nothing to display</span>
              </a>
            </div> """)))}}),format.raw/*45.10*/("""
      """)))}),format.raw("""
    """)))}),format.raw/*47.7*/("""

  """),format.raw/*49.3*/("""</section>

""")))}),format.raw/*51.2*/("""
"""))}
    }
  }

  // Takes all seven arguments by position and returns exactly what apply returns.
  def render(context_path:String,title:String,portfolioPath:java.nio.file.Path,rootNode:DirNode,isSlideshow:Boolean,modified:Boolean,environment:String): play.twirl.api.HtmlFormat.Appendable = apply(context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment)

  // Exposes apply as a plain seven-argument function, for callers that need the template as a
  // function value.
  def f:((String,String,java.nio.file.Path,DirNode,Boolean,Boolean,String) => play.twirl.api.HtmlFormat.Appendable) = (context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment) => apply(context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment)

  // Returns this same object, typed as its own singleton type.
  def ref: this.type = this

}
