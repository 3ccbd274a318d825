/*
 * Renders the home page at / from the shared State, titled with the portfolio folder's name.
 */
package controllers

import app.State
import org.scalatra.ScalatraServlet

class WebappController(state: State) extends ScalatraServlet:
  get("/") {
    views.html.home(request.getContextPath, state.portfolioPath.getFileName.toString, state.portfolioPath,
      state.root, isSlideshow = false, state.modified, environment)
  }
