/*
 * Shows a history of sessions in a RecyclerView, with one card per session, and can filter the
 * list by evaluation type. The owner pushes the session list and its lookup maps through the
 * internal setters. The Filter copies matching sessions into the filtered list, which is the list
 * the adapter counts and binds. Binding happens only once every required collection is loaded.
 * Each ViewHolder fills the card header from the session's parent type. It can also append detail
 * rows into a shared observation container through its public set…Item methods, which build
 * lesson, verification, mock-exam, off-circuit, summary-evaluation and skills-review rows.
 */
package com.beltavio.suivi_mobile.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.setBackgroundColorToView
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanCompetenceSousCompetences
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcCompetenceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.HistoricCepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.reuse.IDestroyView

/**
 * The adapter holds two lists: the full session list and the filtered list shown on screen. It
 * also holds lookup maps and a list of skill structures, which the holder reads while it builds
 * detail rows.
 */
class HistoricAdapter(
        internal val parentActivity: ExpertActivity
) : RecyclerView.Adapter<HistoricAdapter.ViewHolder>(), Filterable, IDestroyView {
    /**
     * Stays true only while publishResults swaps the filtered list. While it is true, isReady is
     * false, so any bind requested in that window leaves the row untouched.
     */
    private var isInFilter = false
    /**
     * This is the full, unfiltered list. setListeObjectifCompetence replaces it, and the filter
     * reads it as its source.
     */
    private var listeSeanceObjectifCepc: List<SeanceObjectifCepc> = mutableListOf()
    /**
     * This is the list that getItemCount and onBindViewHolder use. Only publishResults replaces
     * it, so a new full list appears on screen only after getFilter().filter(...) has run.
     */
    private var listeSeanceObjectifCepcFiltered: List<SeanceObjectifCepc> = listeSeanceObjectifCepc.toMutableList()
    /**
     * The owning screen sets this callback, which turns a string into a path or null.
     * onDestroyView clears it.
     */
    var onGetLocalDessinPath: ((String) -> String?)? = null
    /**
     * This initializer calls calculIndexsOfItemsFiltereds, which reads both lists, so it must stay
     * below their declarations. At construction both lists are empty, so the value starts as an
     * empty list.
     */
    private var indexsOfItemsFiltered: List<Int> = calculIndexsOfItemsFiltereds()
    /**
     * Maps an evaluation type id to its SeanceType. The header title looks up the session's
     * evaluationTypeId here.
     */
    private var mapSeanceType: Map<Int, SeanceType> = mapOf()
    /**
     * Keyed by competence id. setLecon walks it to group lesson objectives, and
     * getEvalSynteseTitle reads descriptions for keys 1 to 4.
     */
    private var mapObjectifCompetence: Map<Int, SynoptiqueCompetenceObjectif> = mapOf()
    /**
     * setExamBlancItem iterates it in map order to emit one CEPC competence block after another.
     */
    private var mapCepcCompetenceObjectif: Map<Int, CepcCompetenceObjectif> = mapOf()
    /**
     * Supplies the competence, sub-competence and objective hierarchy for skills-review sessions.
     * It must be non-empty for any row to bind, because isReady checks it.
     */
    private var listBilanCompetenceSousCompetences: List<BilanCompetenceSousCompetences> = mutableListOf()

    companion object {
        // Used as the log tag for the errors that binding and filtering catch.
        val TAG: String = HistoricAdapter::class.java.simpleName
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_historic_competences)
        return ViewHolder(view)
    }

    /**
     * Computed on each read: true only when the full list, the filtered list, the type map and the
     * skills list are all non-empty and no filter result is being published. The two competence
     * maps are not part of the check.
     */
    private val isReady: Boolean
        get() {
            var isReady = listeSeanceObjectifCepc.isNotEmpty()
            isReady = listeSeanceObjectifCepcFiltered.isNotEmpty() && isReady
            isReady = mapSeanceType.isNotEmpty() && isReady
            isReady = listBilanCompetenceSousCompetences.isNotEmpty() && isReady
            isReady = !isInFilter && isReady
            return isReady
        }

    /**
     * The count comes from the filtered list, so it is zero until the filter has published at
     * least once after data arrives.
     */
    override fun getItemCount(): Int = listeSeanceObjectifCepcFiltered.size

    /**
     * When isReady is false, nothing is bound and a recycled holder keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isReady) {
            holder.bindHistoric(listeSeanceObjectifCepcFiltered[position], position)
        }
    }

    override fun getFilter(): Filter = historicFilter

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread.
     */
    private val historicFilter: Filter =
        object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterPattern = constraint.toString()
                // A blank constraint or the literal "-2" keeps every session. Any other text is
                // compared to each session's evaluationTypeId as a string, so "12" keeps only
                // sessions whose type id is 12.
                val filtered = if (filterPattern.isBlank() || filterPattern == "-2") {
                    listeSeanceObjectifCepc
                } else {
                    listeSeanceObjectifCepc.filter { it.evaluationTypeId.toString() == filterPattern }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {

                // The flag brackets the swap so that isReady reports not-ready during the update.
                // It is reset after the try, so it also clears when the update fails.
                isInFilter = true
                try {
                    // A null result gives an empty list. If the cast throws, the catch logs it and
                    // the previous filtered list and indexes stay unchanged.
                    listeSeanceObjectifCepcFiltered = results.values as MutableList<SeanceObjectifCepc>? ?: ArrayList()
                    indexsOfItemsFiltered = calculIndexsOfItemsFiltereds()
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    Log.e(TAG, "publishResults : " + e.message)
                }

                isInFilter = false
            }
        }

    /**
     * For each item of the full list that is also in the filtered list (compared by reference with
     * ===), adds its reverse 1-based position. With 5 sessions, index 0 gives 5 and index 4 gives
     * 1, so filtered rows keep the numbers they had in the full list counted from the end.
     */
    fun calculIndexsOfItemsFiltereds(): List<Int> {
        val result = mutableListOf<Int>()
        val sumItems = listeSeanceObjectifCepc.size
        listeSeanceObjectifCepc.withIndex().forEach { (i, item) ->
            if (listeSeanceObjectifCepcFiltered.any { it === item }) {
                result.add(sumItems - i)
            }
        }
        return result
    }

    /**
     * Stores a mutable copy of the given list. The filtered list is not rebuilt here, so the
     * caller must run the filter afterwards for the new sessions to show.
     */
    internal fun setListeObjectifCompetence(listeSeance: List<SeanceObjectifCepc>) {
        this.listeSeanceObjectifCepc = listeSeance.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Each setter replaces its collection and asks for a full rebind, which proceeds only once
     * isReady holds.
     */
    internal fun setMapSeanceType(mapSeanceType: Map<Int, SeanceType>) {
        this.mapSeanceType = mapSeanceType
        notifyDataSetChanged()
    }

    internal fun setMapSynoptiqueCompetenceObjectif(mapObjectifCompetence: Map<Int, SynoptiqueCompetenceObjectif>) {
        this.mapObjectifCompetence = mapObjectifCompetence
        notifyDataSetChanged()
    }

    internal fun setMapCepcCompetenceObjectif(mapCepcCompetenceObjectif: Map<Int, CepcCompetenceObjectif>) {
        this.mapCepcCompetenceObjectif = mapCepcCompetenceObjectif
        notifyDataSetChanged()
    }

    /**
     * Stores a copy, so later changes to the caller's list do not affect binding.
     */
    internal fun setListBilanCompetenceSousCompetences(listBilanCompetenceSousCompetences: List<BilanCompetenceSousCompetences>) {
        this.listBilanCompetenceSousCompetences = listBilanCompetenceSousCompetences.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * attachToRoot defaults to false because RecyclerView attaches item views itself. Passing the
     * parent still gives the inflated view proper layout params.
     */
    fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    }

    /**
     * Dropping the callback releases the lambda held by the adapter. After this, drawing clicks
     * open the drawings with their stored paths.
     */
    override fun onDestroyView() {
        onGetLocalDessinPath = null
    }

    /**
     * One holder per card. It owns lazily built header styles and drawables, and its set…Item
     * methods append child views into R.id.ui_observationHistoricCompetence.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Gives code that holds only a ViewHolder access to the adapter instance.
         */
        val adapter: HistoricAdapter get() = this@HistoricAdapter

        /**
         * Each drawable is created at most once per holder, on first use. setCompetenceItem picks
         * one according to the competence dark color.
         */
        private val fgCheckDrawableC1: Drawable by lazy(FgCheckDrawableC1(this))
        private val fgCheckDrawableC2: Drawable by lazy(FgCheckDrawableC2(this))
        private val fgCheckDrawableC3: Drawable by lazy(FgCheckDrawableC3(this))
        private val fgCheckDrawableC4: Drawable by lazy(FgCheckDrawableC4(this))

        /**
         * icon is a drawable resource id passed to getDrawable. bgColor goes to
         * setBackgroundColorToView on the card, and titleColor goes to setTextColorToTextView on
         * the type title.
         */
        inner class HeaderSetup(val icon: Int, val bgColor: Int, val titleColor: Int)

        /**
         * Each header style is built on first access and then reused across rebinds of this
         * holder.
         */
        private val lecon: HeaderSetup by lazy(LeconHeader(this))
        private val leconSimu: HeaderSetup by lazy(LeconSimuHeader(this))
        private val leconMotoEnCircu: HeaderSetup by lazy(LeconMotoEnCircuHeader(this))
        private val leconMotoHorsCircu: HeaderSetup by lazy(LeconMotoHorsCircuHeader(this))

        private val examMotoEnCircuReussi: HeaderSetup by lazy(ExamMotoEnCircuitPassedHeader(this))
        private val examMotoEnCircuInssufissant: HeaderSetup by lazy(ExamMotoEnCircuitInsufficientHeader(this))
        private val examMotoHorsCircuReussi: HeaderSetup by lazy(ExamMotoHorsCircuitPassedHeader(this))
        private val examMotoHorsCircuInssufissant: HeaderSetup by lazy(ExamMotoHorsCircuitInsufficientHeader(this))
        private val examReussi: HeaderSetup by lazy(ExamPassedHeader(this))
        private val examInssufissant: HeaderSetup by lazy(ExamInsufficientHeader(this))
        private val evalSynthese1: HeaderSetup by lazy(EvalSynthese1HeaderSetup(this))
        private val evalSynthese2: HeaderSetup by lazy(EvalSynthese2HeaderSetup(this))
        private val evalSynthese3: HeaderSetup by lazy(EvalSynthese3Header(this))
        private val evalSynthese4: HeaderSetup by lazy(EvalSynthese4Header(this))

        private val rvpPrealable: HeaderSetup by lazy(RvpPrealableHeader(this))
        private val rvpPedagoTheorique: HeaderSetup by lazy(RvpPedagoTheoriqueHeader(this))
        private val rvpPedagoPratique: HeaderSetup by lazy(RvpPedagoPratiqueHeader(this))

        private val bilanDeCompetences: HeaderSetup by lazy(BilanDeCompetencesHeaderSetup(this))

        /**
         * These result labels are shared by the mock exam, the off-circuit exam and the summary
         * evaluation rows.
         */
        private val cepcReussiText: String by lazy(CepcReussiText)
        private val cepcNonTermineText: String by lazy(CepcNonTermineText)
        private val cepcinsuffisantText: String by lazy(CepcInsuffisantText)

        /**
         * Each pair holds a competence title and a (light, dark) color pair. setLecon uses the
         * light color as the row background and the dark color as the text and check foreground.
         */
        private val Competence1TitleColor = Pair("Compétence 1", Pair(R.color.C1_light, R.color.C1_dark))
        private val Competence2TitleColor = Pair("Compétence 2", Pair(R.color.C2_light, R.color.C2_dark))
        private val Competence3TitleColor = Pair("Compétence 3", Pair(R.color.C3_light, R.color.C3_dark))
        private val Competence4TitleColor = Pair("Compétence 4", Pair(R.color.C4_light, R.color.C4_dark))

        @SuppressLint("SetTextI18n")
        fun bindHistoric(seance: SeanceObjectifCepc, position: Int) {
            // Any exception in the steps below is caught and logged, and the views after the
            // failing step keep their previous values.
            try {

                val holder = view
                // The holder is recycled, so the expanded detail rows, their visibility and the
                // arrow rotation from an earlier session are cleared first. Every card therefore
                // starts collapsed and empty.
                holder.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).removeAllViewsInLayout()
                holder.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).visibility = View.GONE
                holder.findViewById<AppCompatImageView>(R.id.ui_arrowImageViewItemHistoricCompetence).animate().rotation(0f).start()

                // The stored start timestamp in "yyyy-MM-dd kk:mm:ss" form is shown as day, short
                // month name and year.
                holder.findViewById<AppCompatTextView>(R.id.ui_dateTextViewItemHistoricCompetence).text = convertDateLocale(seance.dateDebut, "yyyy-MM-dd kk:mm:ss", "d MMM yyyy")
                // A missing end date is passed as an empty string. heureDebutAFinToString then
                // omits the end time when the converted value is blank.
                holder.findViewById<AppCompatTextView>(R.id.ui_heureTextViewItemHistoricCompetence).text = heureDebutAFinToString(seance.dateDebut, seance.dateFin ?: "")

                holder.findViewById<AppCompatTextView>(R.id.ui_formateurTextViewItemHistoricCompetence).text = "par ".plus(seance.formateur)

                try {
                    // A null rang shows an empty badge. Errors here are logged separately, so the
                    // rest of the card still binds.
                    holder.findViewById<AppCompatTextView>(R.id.ui_numTextViewItemHistoricCompetence).text = seance.rang?.toString()
                            ?: ""
                } catch (e: Exception) {
                    Log.e(TAG, "bug num : " + e.message)
                }


                val header = setupHeader(seance)
                // The icon and colors come from the header chosen by the session's parent type and
                // result.
                holder.findViewById<AppCompatImageView>(R.id.ui_iconImageViewItemHistoricCompetence).setImageDrawable(view.resources.getDrawable(header.icon, null))

                // Color.parseColor throws IllegalArgumentException on a malformed couleur. The
                // outer catch then stops the bind at this point, leaving the type title,
                // background and buttons unbound.
                DrawableCompat.setTint(holder.findViewById<AppCompatImageView>(R.id.ui_numImageViewItemHistoricCompetence).drawable, Color.parseColor(seance.couleur))

                // The type title is the uppercased titre for the session's evaluationTypeId, or
                // "TYPE INCONNU" when the id is not in mapSeanceType or the titre is null.
                holder.findViewById<AppCompatTextView>(R.id.ui_typeTextViewItemHistoricCompetence).text = mapSeanceType[seance.evaluationTypeId]?.titre?.toUpperCase()
                        ?: "type inconnu".toUpperCase()
                holder.findViewById<AppCompatTextView>(R.id.ui_typeTextViewItemHistoricCompetence).setTextColorToTextView(header.titleColor)

                holder.findViewById<ConstraintLayout>(R.id.ui_historicCompetenceCardView).setBackgroundColorToView(header.bgColor)

                val listDessin_ = seance.listDessin
                // The drawing button appears only when the session has at least one drawing. Its
                // listener is set on each bind so it always refers to the current session.
                if (listDessin_.isNullOrEmpty()) {
                    holder.findViewById<AppCompatButton>(R.id.ui_dessinViewItemHistoricCompetence).visibility = View.GONE
                } else {
                    holder.findViewById<AppCompatButton>(R.id.ui_dessinViewItemHistoricCompetence).visibility = View.VISIBLE

                    holder.findViewById<AppCompatButton>(R.id.ui_dessinViewItemHistoricCompetence).setOnClickListener(BindHistoricDessinsClick(this, seance))
                }

                val smartMoovVideoId = seance.smartMoovVideoId
                // Same rule as the drawing button: the video button shows only when
                // smartMoovVideoId is non-empty.
                if (smartMoovVideoId.isNullOrEmpty()) {
                    holder.findViewById<AppCompatButton>(R.id.ui_smarmoovVideoViewItemHistoricCompetence).visibility = View.GONE
                } else {
                    holder.findViewById<AppCompatButton>(R.id.ui_smarmoovVideoViewItemHistoricCompetence).visibility = View.VISIBLE

                    holder.findViewById<AppCompatButton>(R.id.ui_smarmoovVideoViewItemHistoricCompetence).setOnClickListener(BindHistoricSmartmoovClick(holder, this, seance))
                }

                // The expand control gets a fresh listener per bind that captures both the view
                // and the session currently shown.
                holder.findViewById<AppCompatImageView>(R.id.ui_riffleHistorique).setOnClickListener(BindHistoricCompetenceClick(holder, this, seance))
            } catch (e: Exception) {
                Log.e(TAG, "bindHistoric : " + e.message)
            }
        }

        /**
         * The first matching branch wins, so the order of the checks matters. Exam-type headers
         * also depend on the pass result, and any parent id matched by no branch falls back to the
         * lesson header.
         */
        private fun setupHeader(seance: SeanceObjectifCepc): HeaderSetup {
            val parentId = seance.getParentId()
            return when {
                EnumSeanceTypeParent.isTypeParentLeconB(parentId) -> lecon
                EnumSeanceTypeParent.isTypeParentLeconSimu(parentId) -> leconSimu
                EnumSeanceTypeParent.isTypeParentLeconMotoEnCircu(parentId) -> leconMotoEnCircu
                EnumSeanceTypeParent.isTypeParentLeconMotoHorsCircu(parentId) -> leconMotoHorsCircu
                EnumSeanceTypeParent.isTypeParentExamBlancB(parentId) -> {
                    if (seance.isExamReussi()) examReussi
                    else examInssufissant
                }
                EnumSeanceTypeParent.isTypeParentExamBlancMoto(parentId) -> {
                    if (seance.isExamReussi()) examMotoEnCircuReussi
                    else examMotoEnCircuInssufissant
                }
                EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(parentId) -> {
                    // Only an explicit isReussi of true counts as passed. A null detail or null
                    // flag gives the insufficient header.
                    if (seance.examHorsCircuDetailSeanceEssai?.isReussi == true) examMotoHorsCircuReussi
                    else examMotoHorsCircuInssufissant
                }
                // Summary evaluations take their style from etapeId: 2, 3 and 4 have their own
                // headers, and 1, null or anything else uses step 1.
                EnumSeanceTypeParent.EVAL_SYNTHESE.id == parentId -> when (seance.etapeId) {
                    2 -> evalSynthese2
                    3 -> evalSynthese3
                    4 -> evalSynthese4
                    else -> evalSynthese1
                }
                EnumSeanceTypeParent.isTypeParentBilanDeCompetences(parentId) -> bilanDeCompetences
                EnumSeanceTypeParent.RDV_PREALABLE.id == parentId -> rvpPrealable
                EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id == parentId -> rvpPedagoTheorique
                EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id == parentId -> rvpPedagoPratique
                else -> lecon
            }
        }

        /**
         * Converts both timestamps to "kk:mm" and turns ':' into 'h'. For example, 09:30 and 11:00
         * give " de 09h30 à 11h00", and a blank end gives " de 09h30".
         */
        private fun heureDebutAFinToString(dateDebut: String, dateFin: String): String {
            val heureDebut = convertDateLocale(dateDebut, "yyyy-MM-dd kk:mm:ss", "kk:mm").replace(":", "h")
            val heureFin = convertDateLocale(dateFin, "yyyy-MM-dd kk:mm:ss", "kk:mm").replace(":", "h")
            return " de $heureDebut${if (heureFin.isNotBlank()) " à $heureFin" else ""}"
        }

        /**
         * Inflates with the container as parent for layout params, but without attaching. The
         * explicit addView then appends the row at the end.
         */
        fun setAccompagnateursItem(seance: SeanceObjectifCepc) {
            val item = view
            val accompagnateur = LayoutInflater.from(view.context)
                    .inflate(R.layout.item_accompagnateurs, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            accompagnateur.findViewById<AppCompatTextView>(R.id.ui_nomAccompagateurs).text = seance.accompagnateur

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(accompagnateur)
        }

        /**
         * Appends one free-text observation row below the rows already added.
         */
        fun setCommentItem(observation: String) {
            val item = view
            val comment = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_comment, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            comment.findViewById<AppCompatTextView>(R.id.ui_observationComment).text = observation

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(comment)
        }

        /**
         * Groups the session's synoptic objectives by competence, in the iteration order of
         * mapObjectifCompetence. A competence gets a title row only if at least one session
         * objective resolves inside it.
         */
        fun setLecon(seance: SeanceObjectifCepc) {
            val item = view
            if (!seance.listSynoptiqueObjectifSeance.isNullOrEmpty()) {
                // Each competence starts a fresh group. isFirstObjectif makes sure the title row
                // is emitted once, just before that competence's first matching objective.
                mapObjectifCompetence.forEach { (competenceId, synoptiqueCompetenceObjectif) ->
                    var isFirstObjectif = true
                    var competenceTitleColor = Competence1TitleColor
                    seance.listSynoptiqueObjectifSeance.forEach { synoptiqueObjectifSeance ->
                        val synoptiqueObjectif = synoptiqueCompetenceObjectif.getSynoptiqueObjectifByObjectifId(synoptiqueObjectifSeance.objectifId)
                        if (synoptiqueObjectif != null) {
                            if (isFirstObjectif) {
                                // Competence ids 2, 3 and 4 get their own colors, and any other id
                                // uses the Compétence 1 title and colors. For example, if only
                                // competence 2 matches, the rows are a "Compétence 2" title
                                // followed by its objectives in C2 colors.
                                competenceTitleColor = when (competenceId) {
                                    2 -> Competence2TitleColor
                                    3 -> Competence3TitleColor
                                    4 -> Competence4TitleColor
                                    else -> Competence1TitleColor
                                }
                                setCompetenceTitleItem(competenceTitleColor.first, competenceTitleColor.second.first, competenceTitleColor.second.second)
                                isFirstObjectif = false
                            }

                            // A temporary level, when present, overrides the saved level when
                            // choosing the check icon. The objective titre fills the letter slot
                            // and its description fills the text.
                            setCompetenceItem(
                                    synoptiqueObjectifSeance.niveauTemp ?: synoptiqueObjectifSeance.niveau,
                                    synoptiqueObjectif.description,
                                    synoptiqueObjectif.titre,
                                    false,
                                    competenceTitleColor.second.first,
                                    competenceTitleColor.second.second
                            )
                        }
                    }
                }
            }

            // Only verifications with at least one of the three answers set are shown. Each shown
            // verification gets a titled row with its final total, because setVerifItem is called
            // with isCepc false.
            if (!seance.listVerifSeanceObjectif.isNullOrEmpty()) {
                seance.listVerifSeanceObjectif
                        .filter {
                            it.noteVIVE != null
                                    || it.noteSR != null
                                    || it.notePS != null
                        }
                        .forEach {
                            setVerifItem(it, false)
                        }
            }
        }

        /**
         * Appends a competence header whose background and text colors are color resource ids.
         */
        private fun setCompetenceTitleItem(pText: String, pBgColor: Int, pTextColor: Int) {
            val item = view
            val competence = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_historic_competence_title, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            competence.findViewById<AppCompatTextView>(R.id.ui_competenceHistoricCompetenceTitle).text = pText
            competence.findViewById<AppCompatTextView>(R.id.ui_competenceHistoricCompetenceTitle).setTextColorToTextView(pTextColor)
            competence.setBackgroundColorToView(pBgColor)

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(competence)
        }

        /**
         * numValid picks the check icon. fgColor must be one of the competence dark color ids to
         * pick the matching foreground drawable, and any other value falls back to C1. The
         * separator is only ever made visible here, never hidden.
         */
        private fun setCompetenceItem(numValid: Int, text: String, letter: String = "", hasSeparator: Boolean, bgColor: Int, fgColor: Int) {
            val item = view
            val competence = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_historic_competence, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            competence.findViewById<AppCompatTextView>(R.id.ui_objectifHistoricCompetence).text = text
            competence.findViewById<AppCompatTextView>(R.id.ui_lettreHistoricCompetence).text = letter
            if (hasSeparator) {
                competence.findViewById<View>(R.id.ui_hSeparator).visibility = View.VISIBLE
            }

            competence.findViewById<AppCompatImageView>(R.id.ui_checkHistoricCompetence).setImageDrawable(view.context.resources.getDrawable(autoChooseCheckIcon(numValid), null))

            competence.findViewById<AppCompatImageView>(R.id.ui_fgCheckHistoricCompetence).setImageDrawable(when (fgColor) {
                R.color.C2_dark -> fgCheckDrawableC2
                R.color.C3_dark -> fgCheckDrawableC3
                R.color.C4_dark -> fgCheckDrawableC4
                else -> fgCheckDrawableC1
            })
            competence.setBackgroundColorToView(bgColor)

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(competence)
        }

        /**
         * Builds a skills-review block. It starts with a summary row that reuses the exam layout
         * to show the hours volume, then adds a competence, sub-competence and objective tree
         * taken from listBilanCompetenceSousCompetences.
         */
        fun setBilanDeCompetenceItem(seance: SeanceObjectifCepc) {
            val item = view
            val reussi = item.resources.getString(R.string.volume_d_heure) + ":"
            val examBlanc = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_exam_blanc, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            examBlanc.findViewById<AppCompatTextView>(R.id.ui_reussiExamBlanc).text = reussi
            examBlanc.findViewById<AppCompatTextView>(R.id.ui_reussiExamBlanc).setTextColorToTextView(R.color.black)

            // With no review detail or no hour count, "0H00" is shown.
            val note = seance.bilanDetailSeanceObjectif?.nbHeure ?: "0H00"
            examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = note
            examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).setTextColorToTextView(R.color.black)

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(examBlanc)


            // Saved results are indexed by objectifId. If an id appears twice, associateBy keeps
            // the last one. When the detail or its list is null, every objective row gets a null
            // note.
            val mapObjectif = seance.bilanDetailSeanceObjectif?.listBilanObjectifSeance?.associateBy { it.objectifId }
            var isFirst = true
            // Every competence after the first gets a separator on its title row. Each objective's
            // note is looked up by objective id in the saved results.
            listBilanCompetenceSousCompetences.forEach { competence ->
                setCepcDetailTitleItem(competence.titre, !isFirst)
                isFirst = false
                competence.listBilanSousCompetences.forEach { sousCompetence ->
                    setBilanSousCompetenceItem(sousCompetence.titre, sousCompetence.couleur)
                    sousCompetence.listBilanObjectif.forEach { objectif ->
                        setBilanObjectifItem(objectif.titre, mapObjectif?.get(objectif.id)?.note)
                    }
                }
            }
        }

        /**
         * Only the ACQUIS and EN_COURS notation ids get a colored badge with their label. Any
         * other value, null included, gets the R.string.nr label with white colors.
         */
        private fun setBilanObjectifItem(titre: String, note: Int?) {
            val item = view
            val detail = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_bilan_detail, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            val bilanNote = detail.findViewById<View>(R.id.ui_noteBilanDetail)
            val bgColor: Int
            val textColor: Int
            val text: String
            when (note) {
                BilanObjectifSeance.Notation.ACQUIS.id -> {
                    bgColor = R.color.cepc_3_dark
                    textColor = R.color.white
                    text = bilanNote.resources.getString(R.string.bilan_note_valid)
                }
                BilanObjectifSeance.Notation.EN_COURS.id -> {
                    bgColor = R.color.cepc_1_dark
                    textColor = R.color.white
                    text = bilanNote.resources.getString(R.string.bilan_note_inssufisant)
                }
                else -> {
                    bgColor = R.color.white
                    textColor = R.color.white
                    text = bilanNote.resources.getString(R.string.nr)
                }
            }

            bilanNote.findViewById<AppCompatImageView>(R.id.ui_bgNoteBilan).setColorFilter(bilanNote.resources.getColorThemeNull(bgColor), PorterDuff.Mode.SRC_IN)
            bilanNote.findViewById<AppCompatTextView>(R.id.ui_textNoteBilan).setTextColor(bilanNote.resources.getColorThemeNull(textColor))
            bilanNote.findViewById<AppCompatTextView>(R.id.ui_textNoteBilan).text = text

            detail.findViewById<AppCompatTextView>(R.id.ui_objectifBilanDetail).text = titre

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(detail)
        }

        /**
         * couleur is parsed with Color.parseColor, which throws IllegalArgumentException on a
         * malformed string. Nothing here catches it, so the exception leaves this method.
         */
        private fun setBilanSousCompetenceItem(titre: String, couleur: String) {
            val item = view
            val competence = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_bilan_detail_sous_competence_title, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            competence.findViewById<AppCompatTextView>(R.id.ui_sousCompetenceBilanDetailTitle).also {
                it.text = titre
                it.setTextColor(Color.parseColor(couleur))
            }

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(competence)
        }

        /**
         * Shows the three answers of one verification as 1, 0 or blank badges. In CEPC mode, the
         * title, final note and separator are hidden. Otherwise a numbered title and the sum of
         * the answers are shown.
         */
        private fun setVerifItem(verifQRSeance: VerifQRSeance, isCepc: Boolean) {
            val item = view
            val verif = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_historic_verif, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            verif.findViewById<AppCompatTextView>(R.id.ui_questionVIVEHistoricVerif).text = verifQRSeance.verifQR.questionVIVE
            verif.findViewById<AppCompatTextView>(R.id.ui_questionSRHistoricVerif).text = verifQRSeance.verifQR.questionSR
            verif.findViewById<AppCompatTextView>(R.id.ui_questionPSHistoricVerif).text = verifQRSeance.verifQR.questionPS

            val noteVerifVIVE = getNoteVerif(verifQRSeance.noteVIVE)
            val noteVerifSR = getNoteVerif(verifQRSeance.noteSR)
            val noteVerifPS = getNoteVerif(verifQRSeance.notePS)

            verif.findViewById<View>(R.id.ui_noteVIVEHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = noteVerifVIVE?.toString()
                    ?: ""
            verif.findViewById<View>(R.id.ui_noteVIVEHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColorToTextView(R.color.white)
            verif.findViewById<View>(R.id.ui_noteSRHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = noteVerifSR?.toString()
                    ?: ""
            verif.findViewById<View>(R.id.ui_noteSRHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColorToTextView(R.color.white)
            verif.findViewById<View>(R.id.ui_notePSHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = noteVerifPS?.toString()
                    ?: ""
            verif.findViewById<View>(R.id.ui_notePSHistoricVerif).findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColorToTextView(R.color.white)

            verif.findViewById<View>(R.id.ui_noteVIVEHistoricVerif).findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(item.context.resources.getColorThemeNull(getColorIdNoteVerif(noteVerifVIVE)), PorterDuff.Mode.SRC_IN)
            verif.findViewById<View>(R.id.ui_noteSRHistoricVerif).findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(item.context.resources.getColorThemeNull(getColorIdNoteVerif(noteVerifSR)), PorterDuff.Mode.SRC_IN)
            verif.findViewById<View>(R.id.ui_notePSHistoricVerif).findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(item.context.resources.getColorThemeNull(getColorIdNoteVerif(noteVerifPS)), PorterDuff.Mode.SRC_IN)
            if (isCepc) {
                verif.findViewById<AppCompatTextView>(R.id.ui_noteFinaleHistoricVerif).visibility = View.GONE
                verif.findViewById<View>(R.id.ui_hSeparatorHistoricVerif).visibility = View.GONE
                verif.findViewById<AppCompatTextView>(R.id.ui_titleHistoricVerif).visibility = View.GONE
            } else {
                // For example, with VIVE true, SR false and PS unset, the badges read 1, 0 and
                // blank, and the total reads "Note Finale : 1". An unset answer adds nothing to
                // the total.
                val titre = "Vérification N° ".plus(verifQRSeance.qrId)
                verif.findViewById<AppCompatTextView>(R.id.ui_titleHistoricVerif).text = titre
                var noteFinale = 0
                if (noteVerifVIVE != null) {
                    noteFinale += noteVerifVIVE
                }
                if (noteVerifSR != null) {
                    noteFinale += noteVerifSR
                }
                if (noteVerifPS != null) {
                    noteFinale += noteVerifPS
                }
                verif.findViewById<AppCompatTextView>(R.id.ui_noteFinaleHistoricVerif).text = "Note Finale : ".plus(noteFinale)
            }

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(verif)
        }

        /**
         * A correct answer is colored with cepc_3_dark, a wrong one with cepc_elimine_dark, and an
         * unset one stays white.
         */
        private fun getColorIdNoteVerif(note: Int?): Int = when (note) {
            1 -> R.color.cepc_3_dark
            0 -> R.color.cepc_elimine_dark
            else -> R.color.white
        }

        /**
         * Converts a nullable answer flag to 1, 0 or null, so that display and sum can share one
         * value.
         */
        private fun getNoteVerif(note: Boolean?): Int? = when (note) {
            true -> 1
            false -> 0
            else -> null
        }

        /**
         * Adds the off-circuit exam result row, then one row per recorded attempt. An exam without
         * details shows the insufficient label, the final mark "C" and no attempt rows.
         */
        fun setExamHorsCircuItem(seance: SeanceObjectifCepc) {
            val item = view
            val reussi = if (seance.examHorsCircuDetailSeanceEssai?.isReussi == true) cepcReussiText else cepcinsuffisantText
            val examBlanc = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_exam_blanc, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            examBlanc.findViewById<AppCompatTextView>(R.id.ui_reussiExamBlanc).text = reussi

            val note = seance.examHorsCircuDetailSeanceEssai?.noteFinale ?: "C"
            examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = note

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(examBlanc)

            seance.examHorsCircuDetailSeanceEssai?.listEssaiNote?.forEach { essai ->
                setExamHorsCircuEssaiItem(essai)
            }
        }

        /**
         * The badge shows the attempt's letter mark, or blank when it is missing. For coloring, a
         * missing mark is treated as "C".
         */
        private fun setExamHorsCircuEssaiItem(essai: ExamHorsCircuEssaiNote) {
            val item = view
            val detail = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_cepc_detail, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            detail.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = essai.examNote?.note ?: ""
            detail.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColorToTextView(R.color.white)
            detail.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(item.resources.getColorThemeNull(getExamHorsCiruNoteColor(essai.examNote?.note ?: "C")), PorterDuff.Mode.SRC_IN)
            detail.findViewById<AppCompatTextView>(R.id.ui_objectifCepcDetail).text = "Essai ".plus(essai.num)

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(detail)
        }

        /**
         * Picks one of three outcomes. 1 means passed. 2 means the CEPC stop reason matches "Non
         * mené à son terme" ignoring case, which is possible only when cepcDetailSeance exists. 3
         * means insufficient, which covers every other case.
         */
        fun setExamBlancItem(seance: SeanceObjectifCepc) {
            val item = view
            val typeObsesrvation = when {
                seance.cepcDetailSeance != null -> when {
                    seance.isExamReussi() -> 1
                    seance.cepcDetailSeance?.typeArret?.toUpperCase() == "Non mené à son terme".toUpperCase() -> 2
                    else -> 3
                }
                else -> when {
                    seance.isExamReussi() -> 1
                    else -> 3
                }
            }

            val reussi = when (typeObsesrvation) {
                1 -> cepcReussiText
                2 -> cepcNonTermineText
                else -> cepcinsuffisantText
            }
            val examBlanc = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_exam_blanc, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            examBlanc.findViewById<AppCompatTextView>(R.id.ui_reussiExamBlanc).text = reussi

            // A null final note counts as 0 and is displayed. Only -1 blanks the mark.
            val noteFinale = seance.noteFinale ?: 0f
            // This is the maximum printed after the slash: 31 when categoriePermis is 1, and 27
            // for any other value.
            val noteConfig = when (ConfigSharePreference.categoriePermis) {
                1 -> 31
                else -> 27
            }

            // When the exam was stopped early, the mark view is hidden entirely rather than left
            // blank.
            if (typeObsesrvation == 2) {
                //NE PAS MONTRER LE PARAMTRE SI ARRET PREMATURE
                examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).visibility = View.GONE
            } else {
                when {
                    // Whole values drop the decimals. For example, 24.0 prints "24/27" and 24.5
                    // prints "24.5/27" when categoriePermis is not 1.
                    noteFinale != -1f -> {
                        //AFFICHER LE PARAMETRE
                        val note = "${when (Math.floor(noteFinale.toDouble()).toFloat() == noteFinale) {
                            true -> noteFinale.toInt().toString()
                            else -> noteFinale.toString()
                        }}/$noteConfig"
                        examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = note
                    }
                    else -> {
                        examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = ""
                    }
                }
            }


            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(examBlanc)

            // Each CEPC competence adds a title row, followed by one row per objective that has a
            // saved note. Every title except the one for the map's last entry gets a separator.
            mapCepcCompetenceObjectif.forEach { entry ->
                val competence = entry.value
                setCepcDetailTitleItem(competence.titre.orEmpty(), entry != mapCepcCompetenceObjectif.entries.last())

                competence.listCepcObjectif.forEach { objectif ->
                    val isManoeuvre = objectif.id == 3 && !seance.listVerifSeanceObjectif.isNullOrEmpty()
                    val note = seance.listCepcDetailNote.firstOrNull { it.cepcObjectifId == objectif.id }
                    if (note != null) {
                        val titre = objectif.titre
                        // When the first verification has any answer set, its qrId is appended to
                        // the manoeuvre title as " (Vérification N° …)".
                        setCepcDetailItem(note, if (isManoeuvre && (
                                        seance.listVerifSeanceObjectif.first().noteVIVE != null
                                                || seance.listVerifSeanceObjectif.first().noteSR != null
                                                || seance.listVerifSeanceObjectif.first().notePS != null))
                            titre.plus(" (Vérification N° ".plus(seance.listVerifSeanceObjectif.first().qrId).plus(")"))
                        else titre)
                    }
                    // This check sits outside the note check, so the verification row can appear
                    // even when objective 3 has no saved note. It is added in CEPC mode, without
                    // its own title or total.
                    if (isManoeuvre &&
                            (
                                    seance.listVerifSeanceObjectif.first().noteVIVE != null
                                            || seance.listVerifSeanceObjectif.first().noteSR != null
                                            || seance.listVerifSeanceObjectif.first().notePS != null
                                    )
                    ) {
                        setVerifItem(seance.listVerifSeanceObjectif.first(), true)
                    }
                }
            }
        }

        /**
         * The separator is only ever made visible here. When hasSeparator is false, the layout's
         * own setting applies.
         */
        private fun setCepcDetailTitleItem(pText: String, hasSeparator: Boolean) {
            val item = view
            val sousCompetence = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_cepc_detail_title, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            sousCompetence.findViewById<AppCompatTextView>(R.id.ui_competenceCepcDetailTitle).text = pText

            val separator = sousCompetence.findViewById<View>(R.id.ui_hSeparator)
            if (hasSeparator) separator.visibility = View.VISIBLE

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(sousCompetence)
        }

        /**
         * The badge text falls back to "0" when the note has no CEPC note. A null cepcNoteId is
         * replaced by R.color.white before the color lookup, and getCepcNoteColor maps any id
         * outside 1 to 8 to white. A null titre shows the nr string.
         */
        private fun setCepcDetailItem(note: HistoricCepcDetailNote, titre: String?) {
            val item = view
            val detail = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_cepc_detail, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            detail.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).text = note.cepcNote?.noteTitre ?: "0"
            detail.findViewById<AppCompatTextView>(R.id.ui_niveauObjectifCEPC).setTextColorToTextView(R.color.white)
            detail.findViewById<AppCompatImageView>(R.id.ui_bgCheckObjectifCEPC).setColorFilter(item.context.resources.getColorThemeNull(getCepcNoteColor(note.cepcNoteId ?: R.color.white)), PorterDuff.Mode.SRC_IN)
            detail.findViewById<AppCompatTextView>(R.id.ui_objectifCepcDetail).text = titre
                    ?: view.resources.getString(R.string.nr)

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(detail)
        }

        /**
         * Adds a step header whose title and icon come from etapeId, then a result row whose
         * maximum also depends on that step.
         */
        fun setEvalSyntheseItem(seance: SeanceObjectifCepc) {
            val item = view

            val competence = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_eval_synthese, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            // A null or unknown etapeId gives no title, so the nr string is shown instead.
            competence.findViewById<AppCompatTextView>(R.id.ui_competenceTitleEvalSynthese).text = getEvalSynteseTitle(seance.etapeId)
                    ?: view.resources.getString(R.string.nr)
            competence.findViewById<AppCompatImageView>(R.id.ui_competenceIconEvalSynthese).setImageDrawable(view.resources.getDrawable(getEvalSynteseIcon(seance.etapeId), null))

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(competence)

            val reussi = if (seance.isExamReussi()) cepcReussiText else cepcinsuffisantText
            val examBlanc = LayoutInflater.from(item.context)
                    .inflate(R.layout.item_exam_blanc, item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence), false)

            examBlanc.findViewById<AppCompatTextView>(R.id.ui_reussiExamBlanc).text = reussi

            // The mark uses the same formatting as the mock exam, with the step's maximum. For
            // example, step 3 with a note of 30.0 prints "30/39", and -1 leaves the mark blank.
            val noteFinale = seance.noteFinale ?: 0f
            val noteConfig = getEvalSynteseNoteMax(seance.etapeId)
            if (noteFinale != -1f) {
                val note = "${when (Math.floor(noteFinale.toDouble()).toFloat() == noteFinale) {
                    true -> noteFinale.toInt().toString()
                    else -> noteFinale.toString()
                }}/$noteConfig"
                examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = note
            } else {
                examBlanc.findViewById<AppCompatTextView>(R.id.ui_noteExamBlanc).text = ""
            }

            item.findViewById<LinearLayout>(R.id.ui_observationHistoricCompetence).addView(examBlanc)

        }

        /**
         * Levels 1, 2 and 3 each have their own check icon. Null or any other value uses the
         * level-0 icon.
         */
        @DrawableRes
        private fun autoChooseCheckIcon(type: Int?): Int = when (type) {
            1 -> R.drawable.ic_check_1
            2 -> R.drawable.ic_check_2
            3 -> R.drawable.ic_check_3
            else -> R.drawable.ic_check_0
        }

        @DrawableRes
        private fun getEvalSynteseIcon(etapeId: Int?): Int = when (etapeId) {
            2 -> R.drawable.ic_comp_2
            3 -> R.drawable.ic_comp_3
            4 -> R.drawable.ic_comp_4
            else -> R.drawable.ic_comp_1
        }

        /**
         * Letters are compared ignoring case, so "a" maps to cepc_3_dark and "b" to cepc_2_dark.
         * Every other letter maps to cepc_elimine_dark.
         */
        private fun getExamHorsCiruNoteColor(note: String) = when (note.toUpperCase()) {
            "B" -> R.color.cepc_2_dark
            "A" -> R.color.cepc_3_dark
            else -> R.color.cepc_elimine_dark
        }

        /**
         * Uses the competence description from mapObjectifCompetence when it is loaded, and
         * otherwise the default "Compétence n" label. Any etapeId outside 1 to 4 gives null.
         */
        private fun getEvalSynteseTitle(etapeId: Int?): String? = when (etapeId) {
            1 -> mapObjectifCompetence[1]?.description ?: "Compétence 1"
            2 -> mapObjectifCompetence[2]?.description ?: "Compétence 2"
            3 -> mapObjectifCompetence[3]?.description ?: "Compétence 3"
            4 -> mapObjectifCompetence[4]?.description ?: "Compétence 4"
            else -> null
        }

        /**
         * The per-step maximum printed after the slash. An unknown or null step uses the same
         * value as step 1.
         */
        private fun getEvalSynteseNoteMax(etapeId: Int?) = when (etapeId) {
            1 -> 48
            2 -> 46
            3 -> 39
            4 -> 50
            else -> 48
        }

        /**
         * Several note ids share a color: 3 and 7, 4 and 6, and 5 and 8. Any id not listed here,
         * including an id that does not exist, gives white.
         */
        @ColorRes
        private fun getCepcNoteColor(noteId: Int): Int = when (noteId) {
            1 -> R.color.cepc_elimine_dark
            2 -> R.color.cepc_0_dark
            3, 7 -> R.color.cepc_1_dark
            4, 6 -> R.color.cepc_2_dark
            5, 8 -> R.color.cepc_3_dark
            else -> R.color.white
        }
    }
}
