/*
 * Holds the login response as parsed by Gson and turns it into local entities: an Autoecole, a
 * Formateur, and a list of session-type pairs. The two methods that read parametrage first convert
 * that untyped value back into a JSON tree. They check its "courant" object for fields sent as
 * plain strings, and only then parse the whole value into GetParametrage. Each method returns null
 * when provenance lacks the identifiers it needs.
 */
package com.beltavio.suivi_mobile.data.network.model.get

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.Formateur
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetConnexion(
    @SerializedName("user")
    @Expose
    var user: GetUser? = null,
    @SerializedName("connexion")
    @Expose
    var token: GetToken? = null,
    @SerializedName("provenance")
    @Expose
    var provenance: GetProvenance? = null,
    @SerializedName("user_type_old")
    @Expose
    var userTypeOld: GetUserTypeOld? = null,
    @SerializedName("parametrage")
    @Expose
    var parametrage: Any? = null
) {
    /**
     * Returns null unless provenance has both numAutoecole and prefix. Otherwise it builds an
     * Autoecole whose threshold and exam-count flag come from parametrage, falling back to 20 and
     * true.
     */
    fun transformToAutoecole(): Autoecole? {
        if (provenance?.numAutoecole != null && provenance?.prefix != null) {
            // Parametrage is converted twice: as a string for the typed parse, and as a tree so
            // the raw kind of each field can be checked; both expect an object that contains a
            // "courant" object.
            val parametrageS = ServiceGenerator.gson.toJsonTree(parametrage).asJsonObject.toString()
            val parametrageC = ServiceGenerator.gson.toJsonTree(parametrage).asJsonObject["courant"].asJsonObject
            // A value sent as a plain string is not a usable setting: keep the default
            var seuilExamen = 20F
            // For example, "seuil_examen": "20" takes this branch and keeps 20, while an object
            // value is parsed and its evaluationTypeId5 is used.
            if (parametrageC["seuil_examen"].isJsonPrimitive && parametrageC["seuil_examen"].asJsonPrimitive.isString) {
                seuilExamen = 20F
            } else {
                val parametrage = ServiceGenerator.gson.fromJson(
                    parametrageS,
                    GetParametrage::class.java
                )
                // Stays at 20 if courant, seuilExamen or evaluationTypeId5 is null after parsing.
                seuilExamen = parametrage?.courant?.seuilExamen?.evaluationTypeId5 ?: seuilExamen
            }
            var comptabiliserExamenCommeLecon = true
            // Same rule as the threshold: a string value keeps true, and anything else is read
            // from the typed parse.
            if (parametrageC["comptabiliser_examen_comme_lecon"].isJsonPrimitive && parametrageC["comptabiliser_examen_comme_lecon"].asJsonPrimitive.isString) {
                comptabiliserExamenCommeLecon = true
            } else {
                val parametrage = ServiceGenerator.gson.fromJson(
                    parametrageS,
                    GetParametrage::class.java
                )
                comptabiliserExamenCommeLecon =
                    parametrage?.courant?.comptabiliserExamenCommeLecon ?: comptabiliserExamenCommeLecon
            }
            // The !! operators are covered by the check at the top of the method; the sync fields
            // start out null.
            return Autoecole(
                numAutoecole = provenance!!.numAutoecole!!,
                prefix = provenance!!.prefix!!,
                entiteId = provenance!!.entite,
                seuil = seuilExamen,
                dateDerniereSynchro = null, isPartielSynchro = null,
                isExamBlancCountLikeLecon = comptabiliserExamenCommeLecon
            )
        } else {
            return null
        }
    }

    /**
     * Needs userTypeOld and an autoecole number; the given credentials are stored as passed, and
     * missing names become empty strings.
     */
    fun transformToFormateur(login: String, password: String): Formateur? {
        if (userTypeOld != null && provenance != null && provenance?.numAutoecole != null) {
            return Formateur(
                id = userTypeOld!!.formateurId,
                login = login,
                password = password,
                nom = user?.getNom() ?: "",
                prenom = user?.getPrenom() ?: "",
                numAutoecole = provenance!!.numAutoecole!!
            )
        } else {
            return null
        }
    }

    fun transformToListSeanceType(): List<Pair<SeanceType, PermisSeanceType>>? {
        if (provenance?.numAutoecole != null && provenance?.prefix != null) {
            val parametrageS = ServiceGenerator.gson.toJsonTree(parametrage).asJsonObject.toString()
            val parametrageC = ServiceGenerator.gson.toJsonTree(parametrage).asJsonObject["courant"].asJsonObject
            var listSeance: List<Pair<SeanceType, PermisSeanceType>>? = null
            // Unlike the checks above, the safe call tolerates a missing key here; a string value
            // makes the whole result null rather than an empty list.
            if (parametrageC["liste_evaluation_type"]?.isJsonPrimitive == true && parametrageC["liste_evaluation_type"].asJsonPrimitive.isString) {
                return null
            } else {
                val parametrage = ServiceGenerator.gson.fromJson(
                    parametrageS,
                    GetParametrage::class.java
                )
                // Null if courant is absent after parsing.
                listSeance = parametrage?.courant?.transformToListSeanceType(provenance!!.numAutoecole!!)
            }
            return listSeance
        } else {
            return null
        }
    }
}
