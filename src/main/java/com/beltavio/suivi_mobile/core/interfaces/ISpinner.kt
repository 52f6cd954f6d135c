/*
 * Fills a Spinner with an ArrayAdapter built from a string-array resource, a list of SeanceType,
 * or a list of CategoriePermisEleve. Each method builds the adapter, sets the platform dropdown
 * item layout, and assigns the adapter to the spinner, replacing any previous one. The SeanceType
 * variant overrides item enabling and text, so disabled entries appear gray and cannot be picked
 * from the dropdown.
 */
package com.beltavio.suivi_mobile.core.interfaces

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve

interface ISpinner {
    /**
     * pIdLayout is the layout for the collapsed, selected item, and the array resource supplies
     * the entries.
     */
    fun addResourcesToSpinner(pContext: Context, pSpinner: Spinner, pIdLayout: Int, pArrayStringId: Int) {
        ArrayAdapter.createFromResource(
            pContext,
            pArrayStringId,
            pIdLayout
        ).also { adapter ->
            //specify layout to use when list view appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            //apply adapter to spinner
            pSpinner.adapter = adapter
        }
    }

    fun addResourcesToSpinner(
        pContext: Context, pSpinner: Spinner, pIdLayout: Int, pArraySeanceType: List<SeanceType>, ) {

        object : ArrayAdapter<SeanceType>(pContext, pIdLayout, pArraySeanceType) {

            override fun isEnabled(position: Int): Boolean {
                // The position indexes pArraySeanceType directly, so the list must keep the same
                // order and size as the adapter's items.
                return pArraySeanceType[position].isEnable
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // An entry whose parentId is not -1 is capitalized, and one with parentId -1 is
                // fully upper-cased; for example, titre "code" shows as "Code" or "CODE".
                tv.text =
                    if (pArraySeanceType[position].parentId != -1) pArraySeanceType[position].titre.capitalize() else pArraySeanceType[position].titre.toUpperCase()

                // Disabled rows stay visible but are gray, and the spinner ignores taps on them
                // because isEnabled returns false.
                if (!isEnabled(position)) {
                    tv.setTextColorToTextView(R.color.gray)
                } else {
                    tv.setTextColorToTextView(R.color.black)
                }
                return view
            }

            /**
             * The collapsed view applies the same text rule as the dropdown rows but never changes
             * the text color.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val viewItem = super.getView(position, convertView, parent)
                val textView = viewItem as TextView
                textView.text =
                    if (pArraySeanceType[position].parentId != -1) pArraySeanceType[position].titre.capitalize() else pArraySeanceType[position].titre.toUpperCase()
                return textView
            }
        }.also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            pSpinner.adapter = adapter
        }
    }

    fun addResourcesToSpinnerCategoriePermis(
        pContext: Context,
        pSpinner: Spinner,
        pIdLayout: Int,
        pArrayCategoriePermis: List<CategoriePermisEleve>,
    ) {

        object : ArrayAdapter<CategoriePermisEleve>(pContext, pIdLayout, pArrayCategoriePermis) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                // The text comes from titre and replaces the superclass default, which is the
                // item's toString.
                tv.text =
                    pArrayCategoriePermis[position].titre
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val viewItem = super.getView(position, convertView, parent)
                val textView = viewItem as TextView
                textView.text =
                    pArrayCategoriePermis[position].titre
                return viewItem
            }

            /**
             * Every category is selectable.
             */
            override fun isEnabled(position: Int): Boolean {
                return true
            }
        }.also { adapter ->
            //specify layout to use when list view appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            pSpinner.adapter = adapter
        }
    }

}
