/*
 * Shows students in a RecyclerView, with a one-letter section header before the first student of
 * each surname initial, and filters them by search text, the activity's checkbox and the selected
 * permit category. setListeEleve and setListCategoriePermisEleve store their input and start the
 * filter; publishResults swaps in the filtered list, rebuilds the header map and refreshes the
 * view. Adapter positions cover headers and students together, so binding turns a position back
 * into a list index by subtracting the headers before it.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import com.beltavio.suivi_mobile.ui.activity.ListeEleveActivity
import com.beltavio.suivi_mobile.ui.reuse.CirclePicasso
import com.squareup.picasso.Picasso
import java.io.File

class ListeEleveAdapter(private val parentActivity: ListeEleveActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    companion object {

        val TAG: String = ListeEleveAdapter::class.java.simpleName
    }

    /**
     * Unfiltered source list; only the filter reads it.
     */
    private var listeEleve = listOf<EleveMinimal>()
    /**
     * Students currently shown; every position lookup indexes this list.
     */
    private var listeEleveFiltered = listeEleve.toMutableList()
    /**
     * Adapter position of each header mapped to its letter, built on first use and rebuilt after
     * each filter pass.
     */
    private lateinit var listeEleveLetter: Map<Int, Char>
    private var listCategoriePermisEleve: List<CategoriePermisEleve> = emptyList()

    override fun getItemViewType(position: Int): Int {
        if (!::listeEleveLetter.isInitialized) listeEleveLetter = calculItemsLetter()
        // Type 1 is a header row and 0 a student row; with an empty list every row reads as a
        // student.
        return if (listeEleveFiltered.isEmpty() || !listeEleveLetter.containsKey(position)) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        1 -> ViewHolderSection(inflate(parent, R.layout.item_liste_eleve_section))

        else -> ViewHolderEleve(inflate(parent, R.layout.item_liste_eleve))
    }

    override fun getItemCount(): Int {

        // One row per shown student plus one per header, e.g. 3 students under A, A, B give 5
        // rows.
        return listeEleveFiltered.size + calculItemsLetter().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            1 -> {
                if (!::listeEleveLetter.isInitialized) listeEleveLetter = calculItemsLetter()
                (holder as ViewHolderSection).bindSection(listeEleveLetter[position]!!)
            }

            0 -> {

                if (!::listeEleveLetter.isInitialized) listeEleveLetter = calculItemsLetter()

                // Counts headers above this row; with headers at {0, 3}, row 4 gives 2, so student
                // index 2.
                var itemCount = 0
                listeEleveLetter.forEach { (index, _) -> if (index < position) itemCount++ }

                (holder as ViewHolderEleve).bindEleve(if (listeEleveLetter.isEmpty()) position else position - itemCount, getItemViewType(position - 1) != 0)
            }
        }
    }

    override fun getFilter(): Filter = eleveFilter

    private val eleveFilter: Filter =
        object : Filter() {

            // Keeps a student when search and checkbox are both off, or when surname or first name
            // contains the search case-insensitively and, if checked, the student is expert in the
            // selected category; && binds tighter than ||. The second pass then drops students
            // without a permit in a category whose id is the selected one, including those whose
            // permit list is null, so an empty category list clears the result.
            override fun performFiltering(constraint: CharSequence): FilterResults {

                val search = constraint.toString()
                val checkboxFilter = parentActivity.findViewById<AppCompatCheckBox>(R.id.ui_checkBoxFilterListeEleve)
                val checked = checkboxFilter.isChecked

                val results = FilterResults()

                results.values = listeEleve.filter { eleve: EleveMinimal ->
                    search.isEmpty() && !checked
                            || (eleve.nom.toLowerCase().contains(search.toLowerCase()) || eleve.prenom.toLowerCase().contains(search.toLowerCase()))
                            && (!checked || eleve.mapCategorieIsExpert[ConfigSharePreference.categoriePermis] ?: false)
                }.filter { eleve: EleveMinimal ->
                    eleve.listPermisEleve?.any {

                        listCategoriePermisEleve.any { categoriePermis ->

                            categoriePermis.isPermisInCategoriePermis(it.permisId) && ConfigSharePreference.categoriePermis == categoriePermis.id
                        }
                    } == true
                }

                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                @Suppress("UNCHECKED_CAST")
                listeEleveFiltered = (results.values as MutableList<EleveMinimal>?) ?: mutableListOf()
                listeEleveLetter = calculItemsLetter()
                notifyDataSetChanged()
            }
        }

    private fun inflate(viewGroup: ViewGroup, layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(viewGroup.context).inflate(layoutRes, viewGroup, attachToRoot)
    }

    // Maps the adapter position of each section header to its upper-case initial
    private fun calculItemsLetter(): Map<Int, Char> {

        val listeEleveLetter = mutableMapOf<Int, Char>()

        if (listeEleveFiltered.isEmpty()) return listeEleveLetter

        listeEleveFiltered.forEachIndexed { index, eleve ->

            val key = eleve.nom.first().toUpperCase()

            // Each initial gets one header, before its first student; the key adds the headers
            // already placed, so Adam, Alice, Bruno give {0: 'A', 3: 'B'}.
            if (!listeEleveLetter.containsValue(key)) listeEleveLetter[index + listeEleveLetter.size] = key
        }

        return listeEleveLetter
    }

    internal fun setListeEleve(listeEleve: List<EleveMinimal>, query: String?) {
        // The filter reads mapCategorieIsExpert, so it is filled before filtering.
        for (eleveMinimal in listeEleve) eleveMinimal.initMapCategorieIsExpert()
        this.listeEleve = listeEleve
        filter.filter(query ?: "")
    }

    internal fun setListCategoriePermisEleve(listCategoriePermisEleve: List<CategoriePermisEleve>) {
        this.listCategoriePermisEleve = listCategoriePermisEleve
        // Re-filters with an empty search, so any typed query is not reapplied here.
        filter.filter("")
    }

    inner class ViewHolderSection(val view: View) : RecyclerView.ViewHolder(view) {

        internal fun bindSection(letter: Char) {

            view.findViewById<AppCompatTextView>(R.id.ui_listeEleveSectionTextView).text = letter.toString()
        }
    }

    inner class ViewHolderEleve(val view: View) : RecyclerView.ViewHolder(view) {

        internal fun bindEleve(index: Int, isFirstLetterInList: Boolean) {

            // index is already free of header offsets, as computed in onBindViewHolder.
            val eleveMinimal = listeEleveFiltered[index]

            view.findViewById<AppCompatImageView>(R.id.ui_studentItemAvatarTextView)
                .apply {

                    // Remote avatars are forced to https; the local cached file wins when
                    // ConfigImage finds one.
                    val avatarStudentToHttps = eleveMinimal.avatar.replace("http://".toRegex(), "https://")
                    val picasso = Picasso.get()

                    val uri = ConfigImage.isFileExistByName(eleveMinimal.id, avatarStudentToHttps, true)

                    (if (uri != null) picasso.load(File(uri)) else picasso.load(avatarStudentToHttps.ifBlank { null }))
                        .placeholder(R.drawable.ic_account_circle_48dp)
                        .error(R.drawable.ic_account_circle_48dp)
                        .centerCrop()
                        .resizeDimen(R.dimen.avatar_recycler, R.dimen.avatar_recycler)
                        .transform(CirclePicasso())
                        .into(this)
                }


            setVisibilityView(view.findViewById(R.id.ui_errorImageView), eleveMinimal.hasSeanceNotFinalise)

            // Separator shows only for a student right after a header.
            setVisibilityView(view.findViewById(R.id.ui_hSeparator), isFirstLetterInList)

            setVisibilityView(view.findViewById(R.id.ui_expertImageView), eleveMinimal.mapCategorieIsExpert[ConfigSharePreference.categoriePermis] ?: false)

            // E.g. "dupont", "JEAN" gives "DUPONT Jean".
            val nameAndFirstName = "${eleveMinimal.nom.toUpperCase()} ${eleveMinimal.prenom.toLowerCase().capitalize()}"

            view.findViewById<AppCompatTextView>(R.id.ui_studentItemNameTextView).text = nameAndFirstName

            // The row button hands this student back to the activity.
            view.findViewById<AppCompatImageView>(R.id.ui_riffleListeEleve).setOnClickListener {
                parentActivity.requestEleve(eleveMinimal)
            }
        }

        private fun setVisibilityView(view: View, isVisible: Boolean) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
