/*
 * Joins the IdText and Selectable contracts so that one type carries both.
 */
package com.rj.payinjoy.domain.model

interface SelectableIdText: IdText, Selectable
