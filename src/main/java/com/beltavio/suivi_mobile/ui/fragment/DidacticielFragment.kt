/*
 * Builds the tutorial screen that leads into scanning. onCreateView stores the host activity as a
 * BasicActivity, hides the system UI and inflates the layout. onActivityCreated then calls
 * setUpFragment, which depends on both parentActivity and view already being set. setUpFragment
 * gets the activity-scoped BasicViewModel and sets its fragment type to DIDACTITIEL. It also makes
 * the continue button open a ScannerFragment and fills eight text views with styled text from
 * formatTextWithStyles. Each text view gets a list of pairs built from string resources, theme
 * attributes, short strings and fonts.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.formatTextWithStyles
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.core.config.EnumBasicFragmentType
import com.beltavio.suivi_mobile.ui.activity.BasicActivity
import com.beltavio.suivi_mobile.ui.viewmodel.BasicViewModel

class DidacticielFragment : Fragment() {

    /**
     * Set only in setUpFragment. Any read before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var basicViewModel: BasicViewModel

    /**
     * Set in onCreateView. The cast there throws if the fragment is not attached or its host is
     * not a BasicActivity, so this fragment can only be hosted by BasicActivity.
     */
    private lateinit var parentActivity: BasicActivity

    companion object {
        /**
         * Holds the simple class name, computed once when the companion object is first used.
         */
        val TAG: String = DidacticielFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run first, because hideSystemUI on the next line and every call in
        // setUpFragment use parentActivity.
        this.parentActivity = activity as BasicActivity
        hideSystemUI(parentActivity)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_didacticiel, container, false)
    }

    /**
     * This callback runs after onCreateView has returned, so parentActivity is set and view is
     * non-null when setUpFragment reads them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setUpFragment()
    }

    private fun setUpFragment() {

        // The provider's owner is the activity, not this fragment, so every caller using the same
        // activity gets the same BasicViewModel. It also stays alive when this fragment is
        // replaced.
        basicViewModel = ViewModelProvider(parentActivity).get(BasicViewModel::class.java)
        // Anything observing fragmentType on the shared view model sees DIDACTITIEL once this
        // screen is set up.
        basicViewModel.fragmentType.value = EnumBasicFragmentType.DIDACTITIEL

        // view!! throws if the view has been destroyed. ?.apply skips the block silently if the
        // layout has no view with this id, and the same pattern applies to every lookup below.
        view!!.findViewById<AppCompatButton>(R.id.ui_continueButtonDidacticiel)?.apply {
            // Each tap builds a new ScannerFragment and passes it to the activity's setFragment,
            // which decides how the screen changes.
            setOnClickListener { parentActivity.setFragment(ScannerFragment()) }
        }

        view!!.findViewById<AppCompatTextView>(R.id.ui_titleTextViewDidacticiel)?.apply {
            // Each list element pairs a string and a theme attribute with a second string and a
            // font. getFont(...)!! throws if a font resource cannot be loaded. SPANNABLE makes the TextView keep the
            // text as a Spannable.
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.titleDidacticiel),
                                R.attr.textBlackTitle
                            ),
                            Pair(
                                " ",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This one-element list has the same shape as the title: a pink-number attribute, a " "
        // second string and the bold condensed font.
        view!!.findViewById<AppCompatTextView>(R.id.ui_oneNumTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.one0Didacticiel),
                                R.attr.textPinkNumber
                            ),
                            Pair(
                                " ",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This list has two elements. The first uses the pink attribute, " " and the bold font.
        // The second uses the black attribute, an empty second string and the regular font.
        // formatTextWithStyles receives them in this order, so list order sets the order of the
        // pieces.
        view!!.findViewById<AppCompatTextView>(R.id.ui_oneTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.one1Didacticiel),
                                R.attr.textPinkNumber
                            ),
                            Pair(
                                " ",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        ),
                        Pair(
                            Pair(
                                getString(R.string.one2Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_condensed_regular
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This follows the same bold-then-regular shape as the block above. Both elements use
        // textBlackNumber, so only the fonts and the second strings tell the two parts apart.
        view!!.findViewById<AppCompatTextView>(R.id.ui_scanTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.scan1Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                " ",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        ),
                        Pair(
                            Pair(
                                getString(R.string.scan2Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_condensed_regular
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This single element uses the pink attribute with an empty second string and the regular
        // font, unlike the other one-element lists, which use " " and the bold font.
        view!!.findViewById<AppCompatTextView>(R.id.ui_orTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.orDidacticiel),
                                R.attr.textPinkNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_condensed_regular
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This is the only list with three elements. The first two carry "\n" as their second
        // string, and the middle element uses textPinkNumberBoldItalic. The last element has an
        // empty second string and the regular font, like the final element of every multi-element
        // list here.
        view!!.findViewById<AppCompatTextView>(R.id.ui_selectTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.select1Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                "\n",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        ),
                        Pair(
                            Pair(
                                getString(R.string.select2Didacticiel),
                                R.attr.textPinkNumberBoldItalic
                            ),
                            Pair(
                                "\n",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        ),
                        Pair(
                            Pair(
                                getString(R.string.select3Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_condensed_regular
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This mirrors the first-step number block, with the two0Didacticiel string in place of
        // one0Didacticiel.
        view!!.findViewById<AppCompatTextView>(R.id.ui_twoNumTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.two0Didacticiel),
                                R.attr.textPinkNumber
                            ),
                            Pair(
                                " ",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        // This mirrors the first-step text block, except that both elements have an empty second
        // string; the first-step block gave its first element " ".
        view!!.findViewById<AppCompatTextView>(R.id.ui_twoTextViewDidacticiel)?.apply {
            setText(
                formatTextWithStyles(
                    parentActivity,
                    listOf(
                        Pair(
                            Pair(
                                getString(R.string.two1Didacticiel),
                                R.attr.textPinkNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_bold_condensed
                                )!!
                            )
                        ),
                        Pair(
                            Pair(
                                getString(R.string.two2Didacticiel),
                                R.attr.textBlackNumber
                            ),
                            Pair(
                                "",
                                ResourcesCompat.getFont(
                                    parentActivity,
                                    R.font.roboto_condensed_regular
                                )!!
                            )
                        )
                    )
                ),
                TextView.BufferType.SPANNABLE
            )
        }
    }
}
