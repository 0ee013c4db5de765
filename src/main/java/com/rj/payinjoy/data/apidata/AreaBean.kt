/*
 * Area code and name, nesting child areas recursively in nullable items.
 */
package com.rj.payinjoy.data.apidata

data class AreaBean (val code:String, val name:String, val items:List<AreaBean>?)
