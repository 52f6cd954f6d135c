package com.beltavio.suivi_mobile.data.bdd.entity

/**
 *
 * @property id l'identifiant de l'élève
 * @property enpcId l'identifiant de l'ENPC de l'élève
 * @property nom le nom de l'élève
 * @property prenom le prénom de l'élève
 * @property dateNaissance la date de naissance de l'élève
 * @property email l'email de l'élève
 * @property telephoneFixe le téléphone fixe de l'élève
 * @property telephonePortable le téléphone portable de l'élève
 * @property avatar l'image de l'élève
 * @property dateCode la date à laquelle l'élève a eu son code
 * @property isExpert l'élève est un expert
 * @property smartMoovEleveId l'identifiant de l'élève sur SmartMoov
 * @property numAutoecole le numéro de l'auto-école
 * @property dateDerniereSyncro la date de la dernière syncro
 * @property dureeEvalDepart le résultat de l'évaluation de départ de l'élève
 * @property adresse l'adresse postale de l'élève
 * @property cerfa les informations cerfa de l'élève
 */
data class Eleve (
    val id: Int,
    val enpcId: Int,
    val nom: String,
    val prenom: String,
    val dateNaissance : String,
    val email: String,
    val telephoneFixe: String,
    val telephonePortable: String,
    var avatar: String,
    val dateCode: String,
    val isExpert: Boolean,
    val smartMoovEleveId: String?,
    val numAutoecole: String,
    var dateDerniereSyncro: String?,
    var dureeEvalDepart: String,
    val adresse: Adresse,
    val cerfa: Cerfa
) {
    /**
     * Builds the title, a line break, then dureeEvalDepart, or the error text when dureeEvalDepart
     * is empty. Example: titre "Départ", dureeEvalDepart "" gives "Départ\n" followed by error.
     */
    fun getEvalDepart(titre: String, error: String) : String{
        var resultat = "$titre\n"
        // Only the empty string counts as missing, so a blank value such as " " is shown as is.
        if (dureeEvalDepart != "")  resultat += "$dureeEvalDepart"
        else resultat += error

        return resultat
    }
}
