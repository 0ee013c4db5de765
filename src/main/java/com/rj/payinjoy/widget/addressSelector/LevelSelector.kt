/*
 * A click on a list row records it at the first empty level and asks the provider for the next
 * level's list. The provider's answer reaches show, which replaces both the list and the path
 * text. Tapping the path clears the deepest pick and reloads that level's list. Nothing loads
 * until setLevelProvider is called.
 */
package com.rj.payinjoy.widget.addressSelector

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rj.payinjoy.R
import com.rj.payinjoy.domain.model.Level

/**
 * Picks one item on each of four levels, each level's items coming from the provider for the
 * item picked above it. The path picked so far is shown on top; tapping it goes a level back.
 */
class LevelSelector<L1 : Level, L2 : Level, L3 : Level, L4 : Level>(context: Context) {

    /**
     * Picks by level index 0 to 3, filled from the front, so the first null marks the level the
     * list now shows.
     */
    private val selected = arrayOfNulls<Level>(4)
    /**
     * The items now in the list, kept so that a click position maps back to its Level.
     */
    private var items: List<Level> = emptyList()
    private var provider: LevelProvider<L1, L2, L3, L4>? = null

    private val tvPath = TextView(context).apply { setPadding(24, 24, 24, 24); setTextColor(ContextCompat.getColor(context, R.color.theme_color)) }
    private val listView = ListView(context).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }

    val view: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(tvPath)
        addView(listView)
    }

    init {
        // Once all four levels are picked, a click replaces the fourth pick and only redraws the
        // same list with it checked.
        listView.setOnItemClickListener { _, _, position, _ ->
            val level = selected.indexOfFirst { it == null }.takeIf { it >= 0 } ?: 3
            selected[level] = items[position]
            if (level < 3) request(level + 1) else show(items)
        }
        tvPath.setOnClickListener {
            val last = selected.indexOfLast { it != null }
            if (last >= 0) {
                // With three picked, index 2 is cleared, and the third level's list is requested
                // again from the second pick.
                selected.fill(null, last)
                request(last)
            }
        }
    }

    fun setLevelProvider(provider: LevelProvider<L1, L2, L3, L4>) {
        this.provider = provider
        request(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun request(level: Int) {
        val p = provider ?: return
        // One untyped receiver serves every level; the casts below only retype it for each
        // provider method.
        val receiver = object : LevelProvider.LevelReceiver<Level> {
            override fun receive(areas: MutableList<out Level>) = show(areas)
        }
        when (level) {
            0 -> p.provideL1(receiver as LevelProvider.LevelReceiver<L1>)
            1 -> p.provideL2(selected[0] as L1, receiver as LevelProvider.LevelReceiver<L2>)
            2 -> p.provideL3(selected[1] as L2, receiver as LevelProvider.LevelReceiver<L3>)
            else -> p.provideL4(selected[2] as L3, receiver as LevelProvider.LevelReceiver<L4>)
        }
    }

    private fun show(levels: List<Level>) {
        items = levels
        tvPath.text = selected.filterNotNull().joinToString(" / ") { it.name }
        listView.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_activated_1, levels.map { it.name })
        // Only the fourth level shows a check, marking the pick it still holds.
        selected[3]?.let { picked -> listView.setItemChecked(levels.indexOf(picked), true) }
    }

    /** Calls onSelected once the first three levels are picked; the fourth is null in a three-level tree. */
    @Suppress("UNCHECKED_CAST")
    fun getSelectedLevels(onSelected: (L1, L2, L3, L4) -> Unit) {
        if (selected.take(3).all { it != null }) (onSelected as (L1, L2, L3, L4?) -> Unit)(selected[0] as L1, selected[1] as L2, selected[2] as L3, selected[3] as L4?)
    }
}
