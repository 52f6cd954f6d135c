/*
 * Maps a session record received as JSON from the network, using Gson annotations, and turns it
 * into local database entities. transformToSeance builds the session row. The other transform
 * methods build the rows attached to it, each returned with the key leconId, a slash, then
 * nomapadId, so a caller can link them to the session. The untyped detail payload is read only by
 * the transform method whose type check matches the parent type id, or evaluationTypeId when that
 * id is null. That method converts the payload back to JSON and parses it into its own typed
 * model.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a field missing from the JSON keeps its default here. examDetail is typed Any, so Gson fills
 * it with a generic map or list tree, not a typed object.
 */
data class GetSeance(
    @SerializedName("date_debut") @Expose var dateDebut: String = "",
    @SerializedName("lecon_id") @Expose var leconId: Int = -1,
    @SerializedName("nomapad_id") @Expose var nomapadId: String? = null,
    @SerializedName("date_fin") @Expose var dateFin: String = "",
    @SerializedName("dessin") @Expose var dessin:MutableList<GetDessin> = mutableListOf(),
    @SerializedName("objectif") @Expose var objectif:MutableList<GetObjectifSeance> = mutableListOf(),
    @SerializedName("observation") @Expose var observation: String = "",
    @SerializedName("note_finale") @Expose var noteFinale: Float = 0f,
    @SerializedName("couleur") @Expose var couleur: String = "#000000",
    @SerializedName("formateur") @Expose var formateur: String = "",
    @SerializedName("lecon_duree") @Expose var leconDuree: Float = 0f,
    @SerializedName("evaluation_type_id") @Expose var evaluationTypeId: Int = 7,
    @SerializedName("evaluation_type_parent_id") @Expose var evaluationTypeParentId: Int? = null,
    @SerializedName("evaluation_id") @Expose var evaluationId: Int? = null,
    @SerializedName("accompagnateur") @Expose var accompagnateur: String = "",
    @SerializedName("reussi") @Expose var isReussi: Boolean = false,
    @SerializedName("etape_id") @Expose var etapeId: Int = -1,
    @SerializedName("detail") @Expose var examDetail: Any? = null,
    @SerializedName("date_ajout") @Expose var dateAjout: String? = null,
    @SerializedName("date_modification") @Expose var dateModif: String? = null,
){
    // Prints only the sizes of the two lists, not their items. A null evaluationTypeParentId or
    // dateModif prints as "null".
    override fun toString(): String {
        var texte: String
        var txt = ""

        txt += "dateDebut: "+dateDebut.toString()+"\n"
        txt += "dateFin: "+dateFin.toString()+"\n"
        txt += "dessin: MutableList<Any>? taille : "+dessin.size.toString()+"\n"
        txt += "objectif: MutableList<Competence>? taille : "+objectif.size.toString()+"\n"
        txt += "observation: "+observation.toString()+"\n"
        txt += "noteFinale: "+noteFinale.toString()+"\n"
        txt += "couleur: "+couleur.toString()+"\n"
        txt += "formateur: "+formateur.toString()+"\n"
        txt += "evaluationTypeId: "+evaluationTypeId.toString()+"\n"
        txt += "evaluationTypeParentId: "+evaluationTypeParentId.toString()+"\n"
        txt += "accompagnateur: "+accompagnateur.toString()+"\n"
        txt += "dateModif: "+dateModif.toString()+"\n"


        texte = txt
        return texte
    }

    // eleveId and the three flags come from the caller, not the JSON. leconId becomes the remote
    // id idDist of the new Seance.
    fun transformToSeance(eleveId:Int, isFinalise:Boolean = true, isSaveDist:Boolean = true, smartMoovVideoId: String? = null): Seance {
        val leconId = leconId
        val nomapadId = nomapadId
        val dateDebut = dateDebut
        val dateFin = dateFin
        val observation = observation
        val noteFinale = noteFinale
        val formateur = formateur
        val couleur = couleur
        var leconDuree = leconDuree
        // The negated test also catches NaN, which fails every comparison. A duration of -1.5 or
        // NaN is stored as 0, and 1.5 stays 1.5.
        if(!(leconDuree > 0)) leconDuree = 0f

        val evaluationTypeId = evaluationTypeId
        // A missing parent id is stored as -1 on the Seance. getParentId instead falls back to
        // evaluationTypeId.
        val evaluationTypeParentId = evaluationTypeParentId ?:-1

        val evaluationId = evaluationId

        val etapeId = etapeId

        val instructeur = accompagnateur

        val isReussi = isReussi
        // The modification date falls back to the creation date. It is null only when both are
        // absent.
        val dateModif = dateModif ?: dateAjout

        // the local id and the field after noteFinale keep their defaults
        return Seance(idDist = leconId, idNomapad = nomapadId, eleveId = eleveId, evaluationId = evaluationId,
            dateDebut = dateDebut, dateFin = dateFin, observation = observation, noteFinale = noteFinale,
            formateur = formateur, couleur = couleur, evaluationTypeId = evaluationTypeId,
            evaluationTypeParentId = evaluationTypeParentId, etapeId = etapeId, leconDuree = leconDuree,
            accompagnateur = instructeur, isReussi = isReussi, smartMoovVideoId = smartMoovVideoId,
            isFinalise = isFinalise, isSaveDist = isSaveDist, dateModification = dateModif)
    }


    // The key is returned even when there are no drawings, so the caller always gets a pair. In
    // that case the list is empty.
    fun transformToDessins(): Pair<String, MutableList<Dessin>> {
        val listDessin: MutableList<Dessin> = mutableListOf()

        dessin.forEach {
            // pairIdLeconIdNomapad is leconId, a slash, then nomapadId; leconId 12 with nomapadId "A3" gives
            // "12/A3", and a null nomapadId gives "12/null". Every transform builds this same key,
            // so drawings, objectives and details attach to one session.
            listDessin.add(Dessin(path = it.url, pairIdLeconIdNomapad = leconId.toString()+"/"+nomapadId))
        }

        return if(listDessin.isEmpty()) Pair(leconId.toString()+"/"+nomapadId, mutableListOf())
               else Pair(leconId.toString()+"/"+nomapadId, listDessin)
    }

    // Each objective becomes one row for this student, dated with the session start date and
    // carrying its level and the session key.
    fun transformToSynoptiqueObjectifSeances(eleveId:Int): Pair<String, MutableList<SynoptiqueObjectifSeance>> {

        val listSynoptiqueObjectifSeances: MutableList<SynoptiqueObjectifSeance> = mutableListOf()
        for (seance in objectif) {
            val objectifId = seance.objectifId
            val leconId = leconId
            val dateDebut = dateDebut
            val seanceId = leconId.toString()+"/"+nomapadId
            val niveau = seance.niveau

            listSynoptiqueObjectifSeances.add(
                SynoptiqueObjectifSeance(
                    objectifId = objectifId,
                    eleveId = eleveId,
                    date = dateDebut,
                    niveau = niveau,
                    pairIdLeconIdNomapad = seanceId,
                )
            )
        }
        return if(listSynoptiqueObjectifSeances.isEmpty()) Pair(leconId.toString()+"/"+nomapadId,mutableListOf())
               else Pair(leconId.toString()+"/"+nomapadId,listSynoptiqueObjectifSeances)
    }


    // Returns null when examDetail is null or the parent type is not an exam blanc. The pair's
    // second value is null when Gson parses the detail to null.
    fun transformToCepcDetailSeanceNote():Pair<String, Triple<CepcDetailSeance, List<CepcDetailNote>, VerifSeance?>?>?{

        val detail = examDetail
        var result:Pair<String, Triple<CepcDetailSeance, List<CepcDetailNote>, VerifSeance?>?>? = null

        detail?.let {
            // The parent id wins when present. With a null parent and evaluationTypeId 7, the type
            // 7 is checked.
            if (EnumSeanceTypeParent.isTypeParentExamBlanc(evaluationTypeParentId ?: evaluationTypeId)) {
                // The map tree is turned back into JSON text so Gson can parse it into the typed
                // class. asJsonObject throws IllegalStateException when the detail is a JSON array
                // or a primitive, not an object.
                val json = (ServiceGenerator.gson.toJsonTree(detail)).asJsonObject.toString()
                val GetExamDetail = ServiceGenerator.gson.fromJson(json, GetExamDetail::class.java)
                result = Pair(leconId.toString()+"/"+nomapadId,GetExamDetail?.transformToCepcDetailSeanceNote(leconId, nomapadId))
            }
        }

        return result
    }


    // Unlike the other detail transforms, this returns null, not a pair with a null value, when
    // the parsed detail or its list is null. It builds the pair only inside the let on a non-null
    // list.
    fun transformToListVerifSeance():Pair<String, MutableList<VerifSeance>>?{
        val detail = examDetail
        var result:Pair<String, MutableList<VerifSeance>>? = null

        detail?.let {
            if (EnumSeanceTypeParent.isTypeParentLeconB(evaluationTypeParentId ?: evaluationTypeId)) {
                val json = (ServiceGenerator.gson.toJsonTree(detail)).asJsonObject.toString()
                val GetLeconDetail = ServiceGenerator.gson.fromJson(json, GetLeconDetail::class.java)
                result = GetLeconDetail?.transformToListVerifSeance(leconId, nomapadId)?.let { ret -> Pair(leconId.toString()+"/"+nomapadId, ret) }
            }
        }

        return result
    }

    // Follows the same steps as the exam blanc transform. It runs only for the hors circulation
    // exam type, and its second value may be null.
    fun transformToExamHorsCircuDetailSeance():Pair<String, ExamHorsCircuDetailSeanceEssai?>?{
        val detail = examDetail
        var result:Pair<String, ExamHorsCircuDetailSeanceEssai?>? = null

        detail?.let {
            if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(evaluationTypeParentId ?: evaluationTypeId)) {
                val json = (ServiceGenerator.gson.toJsonTree(detail)).asJsonObject.toString()
                val GetExamHorsCircuDetail = ServiceGenerator.gson.fromJson(json, GetExamHorsCircuDetail::class.java)
                result = Pair(leconId.toString()+"/"+nomapadId,GetExamHorsCircuDetail?.transformToExamHorsCircuDetailSeanceEssai(leconId, nomapadId))
            }
        }

        return result
    }


    // Runs only for the bilan de compétences type and parses the detail as GetBilanDetail. Null
    // detail or another type gives null.
    fun transformToBilanDetailSeanceObjectif():Pair<String, BilanDetailSeanceObjectif?>?{

        val detail = examDetail
        var result:Pair<String, BilanDetailSeanceObjectif?>? = null

        detail?.let {
            if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(evaluationTypeParentId ?: evaluationTypeId)) {
                val json = (ServiceGenerator.gson.toJsonTree(detail)).asJsonObject.toString()
                val GetBilanDetail = ServiceGenerator.gson.fromJson(json, GetBilanDetail::class.java)
                result = Pair(leconId.toString()+"/"+nomapadId,GetBilanDetail?.transformToBilanDetailSeanceObjectif(leconId, nomapadId))
            }
        }

        return result
    }

    // Gives the same id the detail transforms test: the parent type, or the evaluation type when
    // the parent is null.
    fun getParentId():Int{
        return evaluationTypeParentId ?: evaluationTypeId
    }

}
