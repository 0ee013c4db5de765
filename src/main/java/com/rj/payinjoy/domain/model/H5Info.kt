/*
 * Groups six link strings: loan, activity, three tutorial links and an external link.
 */
package com.rj.payinjoy.domain.model

data class H5Info(
    val loanLink: String,
    val activityUrl: String,
    val jaTutorialUrl: String,
    val xfTutorialUrl: String,
    val tutorialUrl: String,
    val externalLink: String
)
