/*
 * Holds one recorded session and turns it into the network payload that matches its session
 * family. The family comes from parentId: evaluationTypeParentId when it is set, otherwise
 * evaluationTypeId, with -1 meaning no parent. transformToPostSeance tests that id against
 * EnumSeanceTypeParent and builds an exam, appointment or lesson payload itself, or hands off to
 * transformToPostSeanceExamHorsCircu or transformToPostSeanceBilan. Each path encodes drawings to
 * base64, and each uses only the detail arguments that belong to its family. equals and hashCode
 * cover every constructor property, while toString prints most of them.
 */
package com.beltavio.suivi_mobile.data.bdd.entity

import android.util.Log

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.network.model.get.GetExamDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetLeconDetail
import com.beltavio.suivi_mobile.data.network.model.get.GetVerif
import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceBilanDeCompetence
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExam
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExamHorsCircu
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceLecon
import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceRDV

/**
 * The explicit equals, hashCode and toString below replace the data-class defaults. id defaults to
 * 0, and evaluationTypeParentId defaults to -1, which every payload builder here sends as a null
 * parent.
 */
data class Seance(var id: Int = 0,
                  var idDist: Int?,
                  var idNomapad: String?,
                  val eleveId: Int,
                  var evaluationId: Int?,
                  var dateDebut: String,
                  var dateFin: String?,
                  var observation: String,
                  var noteFinale: Float? = null,
                  var formateurId: Int? = null,
                  var formateur: String,
                  var couleur: String,
                  var evaluationTypeId: Int,
                  var evaluationTypeParentId: Int = -1,
                  var etapeId: Int?,
                  var leconDuree: Float,
                  var accompagnateur: String? = null,
                  var isReussi: Boolean? = null,
                  var smartMoovVideoId: String?,
                  var isFinalise: Boolean,
                  var isSaveDist: Boolean,
                  var dateModification: String? = null) {

    /**
     * The parent type decides the payload family. For example, evaluationTypeId 12 with parent -1
     * gives 12, and the same type with parent 3 gives 3.
     */
    val parentId: Int
        get() {
            return if (evaluationTypeParentId == -1) evaluationTypeId else evaluationTypeParentId
        }

    suspend fun transformToPostSeance(
        formateurId: Int,
        entiteId: Int,
        prefixAndNumAutoecole: String?,
        examHorsCircuDetailSeanceEssai: ExamHorsCircuDetailSeanceEssai? = null,
        examBilanDetailSeanceObjectif: BilanDetailSeanceObjectif? = null,
        cepcDetailSeance: CepcDetailSeance? = null,
        listVerifSeance: List<VerifSeance>? = null,
        listCepcDetailNoteCompetence: List<CepcDetailNoteCompetence>? = null,
        listSynoptiqueObjectifSeance: List<SynoptiqueObjectifSeance>? = null,
        listDessin: List<Dessin>? = null
    ): AbstractPostSeance
    {
        // This is null only when no drawing list is given. An empty list gives an empty list, and
        // otherwise there is one base64 string per drawing, in list order.
        val listBase64 = if (listDessin == null) null else ArrayList<String>().apply{
            listDessin?.forEach {
                add(it.transformToStringBase64())
            }
        }
        // The getter is read once so that every branch below tests the same value.
        val parentId: Int = parentId

        // The first predicate that accepts parentId decides the payload. If two predicates could
        // match the same id, reordering the branches would change which payload is sent.
        return when{
            EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(parentId) -> {
                // The delegate encodes the drawings itself from listDessin, so this branch does
                // not use listBase64.
                transformToPostSeanceExamHorsCircu(formateurId, entiteId, prefixAndNumAutoecole, examHorsCircuDetailSeanceEssai, listDessin)
            }
            EnumSeanceTypeParent.isTypeParentBilanDeCompetences(parentId) -> {
                transformToPostSeanceBilan(
                    formateurId, entiteId, prefixAndNumAutoecole, examBilanDetailSeanceObjectif, listDessin)
            }
            EnumSeanceTypeParent.isTypeParentExamBlanc(parentId) -> {
                // detail is null when no CEPC detail is given. A missing competence-note list is
                // replaced by an empty one, and the verification list is passed on as it is, null
                // included.
                val detail: GetExamDetail? = cepcDetailSeance?.transformToGetExamDetail(listCepcDetailNoteCompetence?: ArrayList(), listVerifSeance)
                // Writes the detail to the log at error level, and prints "null" when there is
                // none.
                Log.e("Seance", detail.toString())

                // The session's own formateurId takes precedence over the parameter. For example,
                // this.formateurId null with parameter 7 sends 7, while this.formateurId 4 sends 4
                // whatever the parameter is.
                PostSeanceExam(prefixAndNumAutoecole, entiteId, dateDebut, dateFin, listBase64, observation,
                    this.formateurId ?: formateurId, formateur, evaluationTypeId, if (evaluationTypeParentId == -1) {null}else {evaluationTypeParentId}, eleveId, noteFinale, isReussi, detail)
            }
            EnumSeanceTypeParent.isTypeParentRDV(parentId) -> {
                // The appointment payload carries the accompagnateur and no detail object.
                PostSeanceRDV(prefixAndNumAutoecole, entiteId, dateDebut, dateFin, listBase64, observation,
                    this.formateurId ?: formateurId, formateur, evaluationTypeId, if (evaluationTypeParentId == -1) {null}else {evaluationTypeParentId}, eleveId,accompagnateur)
            }
            else -> {
                // Every type not matched above falls through to a lesson payload. The objective
                // list stays null when the caller passes none.
                val listObjectifSeance = listSynoptiqueObjectifSeance?.map { it.transformToGetObjectifSeance() }
                var leconDetail: GetLeconDetail? = null
                if (EnumSeanceTypeParent.isTypeParentLeconB(parentId)) {
                    // listVerif is created lazily, so it stays null until one verification
                    // converts to a non-null GetVerif. Entries whose conversion returns null are
                    // skipped.
                    var listVerif: ArrayList<GetVerif>? = null
                    listVerifSeance?.forEach {
                        it.transformToGetVerif()?.let {verif ->
                            if (listVerif == null) listVerif = ArrayList()
                            listVerif?.add(verif)
                        }
                    }
                    // A lesson detail is attached only for type-B lessons with at least one
                    // converted verification. In every other case leconDetail stays null.
                    if (listVerif != null && listVerif!!.isNotEmpty()) {
                        leconDetail = GetLeconDetail(listVerif!!)
                    }
                }
                PostSeanceLecon(prefixAndNumAutoecole, entiteId, dateDebut, dateFin, listBase64,
                    observation, this.formateurId ?: formateurId, formateur, evaluationTypeId, if (evaluationTypeParentId == -1) {null}else {evaluationTypeParentId}, eleveId, listObjectifSeance, leconDetail)
            }
        }
    }

    /**
     * This can also be called directly. It applies the same drawing encoding, trainer fallback and
     * -1-to-null parent mapping as the dispatcher, and the bilan detail is sent only when
     * detailSeance is given.
     */
    suspend fun transformToPostSeanceBilan(
        formateurId: Int,
        entiteId: Int,
        prefixAndNumAutoecole: String?,
        detailSeance: BilanDetailSeanceObjectif? = null,
        listDessin: List<Dessin>? = null) : PostSeanceBilanDeCompetence
    {
        val listBase64 = if (listDessin == null) null else ArrayList<String>().apply{
            listDessin.forEach {
                add(it.transformToStringBase64())
            }
        }
        return PostSeanceBilanDeCompetence(prefixAndNumAutoecole, entiteId, dateDebut, dateFin, listBase64, observation,
            this.formateurId ?: formateurId, formateur, evaluationTypeId, if (evaluationTypeParentId == -1) {null}else {evaluationTypeParentId}, eleveId, detailSeance?.transformToGetBilanDetail())
    }

    /**
     * This is the off-circuit exam payload. It uses the same shared fields and fallbacks as the
     * bilan builder, and its detail comes from the test detail when one is provided.
     */
    suspend fun transformToPostSeanceExamHorsCircu(
        formateurId: Int,
        entiteId: Int,
        prefixAndNumAutoecole: String?,
        detailSeance: ExamHorsCircuDetailSeanceEssai? = null,
        listDessin: List<Dessin>? = null): PostSeanceExamHorsCircu
    {
        val listBase64 = if (listDessin == null) null else ArrayList<String>().apply{
            listDessin.forEach {
                add(it.transformToStringBase64())
            }
        }
        return PostSeanceExamHorsCircu(prefixAndNumAutoecole, entiteId, dateDebut, dateFin, listBase64, observation,
            this.formateurId ?: formateurId, formateur, evaluationTypeId, if (evaluationTypeParentId == -1) {null}else {evaluationTypeParentId}, eleveId, detailSeance?.transformToGetExamHorsCircuDetail())
    }

    /**
     * Builds one "name : value" line per property. smartMoovVideoId and dateModification are not
     * printed.
     */
    override fun toString(): String {
        var str = ""
        str += "id : $id \n"
        str += "idDist : $idDist \n"
        str += "idNomapad : $idNomapad \n"
        str += "eleveId : $eleveId \n"
        str += "evaluationId : $evaluationId \n"
        str += "dateDebut : $dateDebut \n"
        str += "dateFin : $dateFin \n"
        str += "observation : $observation \n"
        str += "noteFinale : $noteFinale \n"
        str += "formateurId : $formateurId \n"
        str += "formateur : $formateur \n"
        str += "couleur : $couleur \n"
        str += "evaluationTypeId : $evaluationTypeId \n"
        str += "evaluationTypeParentId : $evaluationTypeParentId \n"
        str += "etapeId : $etapeId \n"
        str += "leconDuree : $leconDuree \n"
        str += "accompagnateur : $accompagnateur \n"
        str += "isReussi : $isReussi \n"
        str += "isFinalise : $isFinalise \n"
        str += "isSaveDist : $isSaveDist \n"

        return str
    }

    /**
     * Two sessions are equal only when all twenty-two constructor properties match; parentId is
     * derived and not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Seance) return false

        // noteFinale is compared through Any?, so boxed Float equality applies. leconDuree is
        // compared with compareTo, which treats NaN as equal to NaN and 0.0 as different from
        // -0.0. Float.hashCode below follows the same rules, so equal objects get equal hashes.
        return id == other.id
                && idDist == other.idDist
                && idNomapad == other.idNomapad
                && eleveId == other.eleveId
                && evaluationId == other.evaluationId
                && dateDebut == other.dateDebut
                && dateFin == other.dateFin
                && observation == other.observation
                && (noteFinale as Any?) == (other.noteFinale as Any?)
                && formateurId == other.formateurId
                && formateur == other.formateur
                && couleur == other.couleur
                && evaluationTypeId == other.evaluationTypeId
                && evaluationTypeParentId == other.evaluationTypeParentId
                && etapeId == other.etapeId
                && leconDuree.compareTo(other.leconDuree) == 0
                && accompagnateur == other.accompagnateur
                && isReussi == other.isReussi
                && smartMoovVideoId == other.smartMoovVideoId
                && isFinalise == other.isFinalise
                && isSaveDist == other.isSaveDist
                && dateModification == other.dateModification
    }

    /**
     * Each property is folded in with the multiplier 31, in the same order as equals. A null
     * contributes 0 and a Boolean contributes 1 or 0, and Int overflow wraps around without any
     * error.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (idDist ?: 0)
        result = 31 * result + (idNomapad?.hashCode() ?: 0)
        result = 31 * result + eleveId
        result = 31 * result + (evaluationId ?: 0)
        result = 31 * result + dateDebut.hashCode()
        result = 31 * result + (dateFin?.hashCode() ?: 0)
        result = 31 * result + observation.hashCode()
        result = 31 * result + (noteFinale?.hashCode() ?: 0)
        result = 31 * result + (formateurId ?: 0)
        result = 31 * result + formateur.hashCode()
        result = 31 * result + couleur.hashCode()
        result = 31 * result + evaluationTypeId
        result = 31 * result + evaluationTypeParentId
        result = 31 * result + (etapeId?.hashCode() ?: 0)
        result = 31 * result + leconDuree.hashCode()
        result = 31 * result + (accompagnateur?.hashCode() ?: 0)
        result = 31 * result + (isReussi?.hashCode() ?: 0)
        result = 31 * result + (smartMoovVideoId?.hashCode() ?: 0)
        // A true flag adds 1 and a false flag adds 0. So two sessions that differ only in
        // isFinalise have hashes that differ by 31 × 31, multiplied by 1 or wrapped as Int.
        result = 31 * result + (if (isFinalise) 1 else 0)
        result = 31 * result + (if (isSaveDist) 1 else 0)
        result = 31 * result + (dateModification?.hashCode() ?: 0)
        return result
    }


}
