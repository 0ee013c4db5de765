package com.rj.payinjoy.decoupler

open class SimpleFeedBackDeCoupler(
    pageTitle: String,
    subTitle: String,
    inputHint: String,
    buttonText: String) : FeedBackDeCoupler{

    /**
     * The constructor values are kept unchanged as the decoupler's texts.
     */
    override val pageTitle = pageTitle
    override val subTitle = subTitle
    override val inputHint = inputHint
    override val buttonText = buttonText
}
