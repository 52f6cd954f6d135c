/*
 * Holds one lesson or evaluation session for a student, with its scalar fields and nested lists of
 * objectives, notes, drawings and checks. getParentId and isExamReussi derive values from these
 * fields. toString dumps part of the state as text.
 */
package com.beltavio.suivi_mobile.data.bdd.entity.minimal

import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance

/**
 * Default values are evaluated on each constructor call, so an omitted eleveId takes whatever
 * ConfigSharePreference.idEleve holds at that moment. As a data class, equality and copy cover
 * every constructor property, the lists included.
 */
data class SeanceObjectifCepc(

    var id: Int = 0,

    var eleveId: Int = ConfigSharePreference.idEleve,

    var evaluationId: Int? = null,

    var dateDebut: String = "",

    var dateFin: String? = null,

    var observation: String = "",

    var noteFinale: Float? = null,

    var formateurId: Int? = null,

    var formateur: String = "",

    var couleur: String = "",

    var evaluationTypeId: Int = 7,

    var evaluationTypeParentId: Int = -1,

    var etapeId: Int? = null,

    var leconDuree: Float = 0F,

    var accompagnateur: String? = null,

    var smartMoovVideoId: String? = null,

    var isReussi: Boolean? = false,

    var rang: Int? = null,

    var listSynoptiqueObjectifSeance: List<SynoptiqueObjectifSeance> = emptyList(),

    var listCepcDetailNote: List<HistoricCepcDetailNote> = emptyList(),

    var listDessin: List<Dessin> = emptyList(),

    var examHorsCircuDetailSeanceEssai: ExamHorsCircuDetailSeanceEssai? = null,

    var cepcDetailSeance: CepcDetailSeance? = null,

    var bilanDetailSeanceObjectif: BilanDetailSeanceObjectif? = null,

    var listVerifSeanceObjectif: List<VerifQRSeance> = emptyList()
){
    // Falls back to the evaluation type itself when there is no parent type (-1)
    fun getParentId(): Int =
        if(this.evaluationTypeParentId == -1) this.evaluationTypeId
        else this.evaluationTypeParentId

    /**
     * A present cepcDetailSeance always decides the result, even when this object's own isReussi
     * disagrees. Without it, a null isReussi counts as false, so null and false give the same
     * answer.
     */
    fun isExamReussi(): Boolean{
        return if(cepcDetailSeance != null) cepcDetailSeance!!.isReussi
        else isReussi == true
    }

    /**
     * Writes one "name : value" line per scalar field, with null fields printed as "null".
     * smartMoovVideoId, rang, listDessin, listVerifSeanceObjectif and the nested detail objects
     * are left out.
     */
    override fun toString(): String {
        var str = ""
        str += "id : " +id + " \n"
        str += "eleveId : " +eleveId + " \n"
        str += "evaluationId : " +evaluationId + " \n"
        str += "dateDebut : " +dateDebut + " \n"
        str += "dateFin : " +dateFin + " \n"
        str += "observation : " +observation + " \n"
        str += "noteFinale : " +noteFinale + " \n"
        str += "formateurId : " +formateurId + " \n"
        str += "formateur : " +formateur + " \n"
        str += "couleur : " +couleur + " \n"
        str += "evaluationTypeId : " +evaluationTypeId + " \n"
        str += "evaluationTypeParentId : " +evaluationTypeParentId + " \n"
        str += "etapeId : " +etapeId + " \n"
        str += "leconDuree : " +leconDuree + " \n"
        str += "accompagnateur : " +accompagnateur + " \n"
        str += "isReussi : " +isReussi + " \n"
        // List elements are appended with no separator of their own, so line breaks depend on each
        // element's toString.
        str += "listSynoptiqueObjectifSeance : \n"
        for(obj in listSynoptiqueObjectifSeance){
            str += obj.toString()
        }
        str += "listCepcDetailNote : \n"
        for(obj in listCepcDetailNote){
            str += obj.toString()
        }

        return str
    }
}
