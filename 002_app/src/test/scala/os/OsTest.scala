/*
 * Tests develop's name ordering, ignored folders and parent links, findOneBy's folder filter,
 * keyword filtering with the title fallback, and app.Config reading an XML file or falling back to
 * empty values. Each test makes a fresh Portfolio.images() tree.
 */
package os

import java.nio.file.Files
import org.junit.Assert.*
import org.junit.Test

class OsTest:
  private val portfolio = Portfolio.images().resolve("portfolio")

  @Test def developSkipsIgnoredFoldersAndKeepsNameOrder(): Unit =
    val root = DirTree.develop(portfolio.toString, Set("paris")).get
    assertEquals((0, null), (root.depth, root.parent()))
    // Ignoring "paris" leaves two folders, sorted by name.
    assertEquals(List("empty_trip", "italy"), root.subdirs.map(_.path.getFileName.toString))
    assertEquals(List("cover.png", "plain.png"), root.files.map(_.path.getFileName.toString))
    // subdirs(1) is italy, since empty_trip sorts first; venice under it sits at depth 2.
    val venice = root.subdirs(1).subdirs.head
    assertEquals((2, root.subdirs(1)), (venice.depth, venice.parent()))
    assertEquals(venice, venice.files.head.parent())

  @Test def developGivesNoneWithoutAFolder(): Unit =
    assertEquals(None, DirTree.develop(portfolio.resolve("nowhere").toString, Set()))
    assertEquals(None, DirTree.develop(portfolio.resolve("cover.png").toString, Set()))

  @Test def findOneByTakesOnlyFromPassingFolders(): Unit =
    val root = DirTree.develop(portfolio.toString, Set()).get
    // Only venice has depth above 1, so gondola.png is the sole candidate. Without recursion only
    // the root itself is tested, and it fails the predicate, giving None.
    assertEquals(Some(portfolio.resolve("italy/venice/gondola.png")),
      root.findOneBy(_.depth > 1, recursive = true, random = false).map(_.path))
    assertEquals(None, root.findOneBy(_.depth > 1, recursive = false, random = false))
    assertEquals(Some(portfolio.resolve("cover.png")), root.findOne(recursive = false, random = false).map(_.path))
    // subdirs.head is empty_trip, which has no files below it, so even a random pick is None.
    assertEquals(None, root.subdirs.head.findOne(recursive = true, random = true))

  @Test def metadataKeepsListedKeywordsAndTitleFallsBack(): Unit =
    val image = Portfolio.png(portfolio.resolve("tagged.png"), "Object Name" -> "bridge", "Artist" -> "me", "Software" -> "paint")
    // Software was written to the image but is absent from the result, while Object Name and
    // Artist are kept.
    assertEquals(Map("Object Name" -> "bridge", "Artist" -> "me"), CommonsImagingMetadata.getMetadata(image))
    val root = DirTree.develop(portfolio.toString, Set()).get
    // The root's files sort as cover.png, plain.png, tagged.png. Their titles come from Headline,
    // from the "untitled" fallback, and from Object Name.
    assertEquals(List("home_cover", "untitled", "bridge"), root.files.map(_.metadata().get.title))

  @Test def configReadsItsFileAndEmptiesWhenMissing(): Unit =
    val file = Files.writeString(Files.createTempFile("config", ".xml"),
      """<app port="8080" wordmark="W"><ignored-dirs><dir name="raw"/><dir name="tmp"/></ignored-dirs><about>Hi <b>there</b></about></app>""")
    val config = app.Config(file.toString)
    assertEquals(("8080", "W", Set("raw", "tmp"), "Hi there"), (config.port, config.wordmark, config.ignoredDirs, config.about.text))
    val missing = app.Config(file.resolveSibling("missing.xml").toString)
    // A missing file gives empty strings and an empty set rather than an exception.
    assertEquals(("", Set(), ""), (missing.port, missing.ignoredDirs, missing.about.text))
