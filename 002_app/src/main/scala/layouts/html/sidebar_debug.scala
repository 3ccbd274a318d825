/*
 * Renders a sidebar navigation list as HTML, built from a directory node and the portfolio's root
 * path. The apply method builds the whole output as one expression made of literal markup pieces
 * and embedded Scala values. render and f both forward to apply, so all output comes from there.
 * Each link target is the node's path passed through truncate against portfolioPath, and each
 * label goes through prettify. Which entries appear depends on whether rootNode has a parent,
 * subdirectories or files, and on how title compares with the portfolio's last path segment.
 */
package layouts.html

import play.twirl.api.TwirlHelperImports._
import os.os.truncate
import utils.StringUtils._

/**
 * Extends Template7 so the template can be called with seven typed arguments, with HtmlFormat
 * joining the output pieces into one HTML value.
 */
object sidebar_debug extends play.twirl.api.BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,play.twirl.api.Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template7[String,String,java.nio.file.Path,os.DirNode,Boolean,Boolean,String,play.twirl.api.HtmlFormat.Appendable] {

  /**
   * Each file entry links to /slideshow/<truncated dir>/index/<position>, where the position comes
   * from zipWithIndex. The label is the file's metadata title, unless that title is "untitled" in
   * any letter case. In that case the label is the prettified parent directory name followed by
   * the position, so the third untitled file in a folder named trips is labelled with the
   * prettified trips and 2.
   */
  def apply/*1.97*/(context_path: String, title: String, portfolioPath: java.nio.file.Path, rootNode: os.DirNode, isSlideshow: Boolean, modified: Boolean, environment: String):play.twirl.api.HtmlFormat.Appendable = {
    // Joins the Seq of raw markup and displayed values into a single Appendable. An if without an
    // else yields null there, which adds no markup.
    _display_ {
      {


        // The sections appear in this order: Home, portfolio name, parent, subdirectories, files,
        // About. The parent link is shown only when the parent's last segment differs from the
        // portfolio's, so nothing points above the portfolio root. Each subdirectory that has
        // files links to /list/ when it has more than 36 files and to /slideshow/ otherwise. For
        // example, 40 files gives /list/ and 36 gives /slideshow/. A subdirectory with no files
        // links to /album/. The arrow entries and the arrow on About mark the current page by
        // comparing title case-insensitively.
        Seq[Any](format.raw/*1.318*/("""
"""),format.raw/*6.1*/("""<div id="sidebar" class="sidebar">
    <a id="close-sidebar" class="close-button">&times;</a>

    <dl>

      <dt><a class="headline primary light" href="/">Home</a></dt>

      <dt><a class="headline primary light" href="/">"""),_display_(/*14.55*/prettify(portfolioPath.last.toString)),format.raw/*14.113*/("""</a></dt>


      """),_display_(/*17.8*/if(rootNode.parent() != null)/*17.37*/ {_display_(Seq[Any](format.raw/*17.39*/("""
        """),_display_(if(rootNode.parent().path.last.toString != portfolioPath.last.toString) {_display_(Seq[Any](format.raw("""
        """),format.raw/*18.9*/("""<dt class="indent-1">
          <a class="headline primary" href="/album/"""),_display_(/*19.53*/truncate(portfolioPath, rootNode.parent().path)),format.raw/*19.103*/("""">
            """),_display_(/*20.14*/truncate(portfolioPath, rootNode.parent().path).mkString(" / ")),format.raw/*20.92*/(""" """),format.raw/*20.94*/("""[A]
          </a>
        </dt>
        """)))} else null),format.raw/*24.10*/("""
      """)))} else null),format.raw/*25.8*/("""

      """),_display_(/*27.8*/if(rootNode.subdirs.nonEmpty)/*27.39*/ {_display_(Seq[Any](format.raw/*27.41*/("""
        """),_display_(/*28.10*/if(title.toLowerCase() != portfolioPath.last.toString.toLowerCase())/*28.89*/ {_display_(Seq[Any](format.raw/*28.91*/("""
          """),format.raw/*29.11*/("""<dt class="indent-1">
            <a class="headline white" href="">&rarr; """),_display_(/*30.54*/prettify(rootNode.path.last.toString)),format.raw/*30.105*/(""" """),format.raw/*30.106*/("""[B]
            </a>
          </dt>
        """)))} else null),format.raw/*34.10*/("""
        """),_display_(/*35.10*/rootNode/*35.18*/.subdirs.map/*35.33*/{node =>_display_(Seq[Any](format.raw/*35.41*/("""
          """),_display_(/*36.12*/if(node.files.nonEmpty)/*36.37*/ {_display_(Seq[Any](format.raw/*36.39*/("""
            """),_display_(/*37.14*/if(node.files.size > 36)/*37.42*/ {_display_(Seq[Any](format.raw/*37.44*/("""
              """),format.raw/*38.15*/("""<dd class="indent-2">
                <a class="subheadline primary light" href="/list/"""),_display_(/*39.67*/truncate(portfolioPath, node.path)),format.raw/*39.103*/("""/index/0">
                  """),_display_(/*40.20*/prettify(node.path.last.toString)),format.raw/*40.75*/(""" """),format.raw/*40.76*/("""[C']
                </a>
              </dd>

            """)))}/*44.15*/else/*44.19*/{_display_(Seq[Any](format.raw/*44.20*/("""
              """),format.raw/*45.15*/("""<dd class="indent-2">
                <a class="subheadline primary light" href="/slideshow/"""),_display_(/*46.72*/truncate(portfolioPath, node.path)),format.raw/*46.108*/("""/index/0">
                  """),_display_(/*47.20*/prettify(node.path.last.toString)),format.raw/*47.75*/(""" """),format.raw/*47.76*/("""[C'']
                </a>
              </dd>
            """)))}),format.raw/*50.14*/("""

          """)))}/*52.13*/else/*52.17*/{_display_(Seq[Any](format.raw/*52.18*/("""
            """),format.raw/*53.13*/("""<dd class="indent-2">
              <a class="subheadline primary light" href="/album/"""),_display_(/*54.66*/truncate(portfolioPath, node.path)),format.raw/*54.102*/("""">
                """),_display_(/*55.18*/prettify(node.path.last.toString)),format.raw/*55.64*/(""" """),format.raw/*55.65*/("""[D]
              </a>
            </dd>
          """)))}),format.raw/*58.12*/("""
        """)))}),format.raw/*59.10*/("""
      """)))} else null),format.raw/*60.8*/("""


      """),_display_(/*63.8*/if(rootNode.files.nonEmpty)/*63.38*/ {_display_(Seq[Any](format.raw/*63.40*/("""
        """),_display_(/*64.10*/if(title.toLowerCase() != portfolioPath.last.toString.toLowerCase())/*64.89*/ {_display_(Seq[Any](format.raw("""
          """),format.raw/*64.91*/("""<dt class="indent-1"><a class="headline white" href="/list/"""),_display_(/*64.151*/truncate(portfolioPath, rootNode.path)),format.raw/*64.190*/("""">
            &rarr; """),_display_(/*65.21*/prettify(rootNode.path.last.toString)),format.raw/*65.71*/(""" """),format.raw/*65.72*/("""[E] </a></dt>
        """)))} else null),format.raw/*67.10*/("""
        """),_display_(/*68.10*/rootNode/*68.18*/.files.zipWithIndex.map/*68.44*/{ case(node, index) =>_display_(Seq[Any](format.raw/*68.66*/("""
          """),format.raw/*69.11*/("""<dd class="indent-3">
            <a class="subheadline primary light" href="/slideshow/"""),_display_(/*70.68*/truncate(portfolioPath, rootNode.path)),format.raw/*70.108*/("""/index/"""),_display_(/*70.116*/index),format.raw/*70.121*/("""">
              """),_display_(/*71.16*/if(node.metadata().get.title.toLowerCase != "untitled")/*71.72*/ {_display_(Seq[Any](format.raw/*71.74*/("""
                """),_display_(/*72.18*/prettify(node.metadata().get.title)),format.raw/*72.53*/(""" """)))}/*73.17*/else/*73.21*/{_display_(Seq[Any](format.raw/*73.22*/("""
                  """),_display_(/*74.18*/prettify(node.parent().path.last.toString)),format.raw/*74.82*/(""" """),_display_(/*74.84*/index),format.raw/*74.89*/(""" """)))}),format.raw/*75.16*/(""" """),format.raw/*75.17*/("""[F]
            </a>
          </dd>
        """)))}),format.raw/*78.10*/("""
      """)))} else null),format.raw/*79.8*/("""



      """),_display_(/*85.8*/if(title.toLowerCase() != "about")/*85.42*/ {_display_(Seq[Any](format.raw/*85.44*/("""
        """),format.raw/*86.9*/("""<dt><a class="headline primary light" href="/about">About</a></dt>
      """)))}/*87.9*/else/*87.13*/{_display_(Seq[Any](format.raw/*87.14*/("""
        """),format.raw/*88.9*/("""<dt><a class="headline white" href="/about"> &rarr; About</a></dt>
      """)))}),format.raw/*89.8*/("""


    """),format.raw/*92.5*/("""</dl>

  </div>

"""))}
    }
  }

  /**
   * Forwards the arguments unchanged to apply, for callers that use the generic Template7 render
   * signature.
   */
  def render(context_path:String,title:String,portfolioPath:java.nio.file.Path,rootNode:os.DirNode,isSlideshow:Boolean,modified:Boolean,environment:String): play.twirl.api.HtmlFormat.Appendable = apply(context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment)

  /**
   * Exposes apply as a seven-argument function value, so the template can be passed wherever such
   * a function is expected.
   */
  def f:((String,String,java.nio.file.Path,os.DirNode,Boolean,Boolean,String) => play.twirl.api.HtmlFormat.Appendable) = (context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment) => apply(context_path,title,portfolioPath,rootNode,isSlideshow,modified,environment)

  /**
   * Returns this same singleton object with its precise type.
   */
  def ref: this.type = this

}
