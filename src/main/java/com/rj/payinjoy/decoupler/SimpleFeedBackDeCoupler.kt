package com.rj.payinjoy.decoupler

open class SimpleFeedBackDeCoupler(
    pageTitle: String,
    subTitle: String,
    inputHint: String,
    buttonText: String) : FeedBackDeCoupler{

    /**
     * The constructor values are kept in private vals, and the getters return them unchanged.
     */
    private val pageTitle = pageTitle
    private val subTitle = subTitle
    private val inputHint = inputHint
    private val buttonText = buttonText

    override fun getPageTitle() = pageTitle

    override fun getSubTitle() = subTitle

    override fun getInputHint() = inputHint

    override fun getButtonText() = buttonText
}
