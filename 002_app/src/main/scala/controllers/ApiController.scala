/*
 * Serves JSON for the web UI: every response is typed as JSON, and the metadata route returns the
 * image metadata of a file found under the shared state's portfolio folder.
 */
package controllers

import app.State
import org.json4s.{DefaultFormats, Formats}
import org.scalatra.ScalatraServlet
import org.scalatra.json.NativeJsonSupport
import os.CommonsImagingMetadata

class ApiController(state: State) extends ScalatraServlet with NativeJsonSupport:
  protected implicit lazy val jsonFormats: Formats = DefaultFormats

  before() {
    contentType = formats("json")
  }

  /** The listed metadata of a file under the portfolio. */
  get("/metadata/*") {
    // The wildcard's match is read from "splat", so /metadata/paris/eiffel.png resolves to
    // portfolioPath/paris/eiffel.png.
    CommonsImagingMetadata.getMetadata(state.portfolioPath.resolve(multiParams("splat").head))
  }
