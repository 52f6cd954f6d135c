/*
 * Holds the names used by the local Room database as compile-time string constants: table names,
 * column names, the database file name and the schema version. The object has no state and no
 * methods, and its values are grouped under comment heads by the table they belong to. Keeping
 * each name here lets it be written once and reused by entities, columns and queries. Changing a
 * value renames the stored table or column, while renaming only the constant leaves the stored
 * name unchanged.
 */
package com.beltavio.suivi_mobile.data.bdd

/**
 * Because the object holds only const vals, there is no instance to create and each value is
 * inlined where it is used. This is also what lets these strings appear in annotation arguments,
 * such as a table or column name.
 */
object RoomConstants {
    /**
     * Table names. Each value spells the same as its constant, so a query built from the constant
     * and one written with the literal name reach the same table.
     */
    const val AUTOECOLE = "AUTOECOLE"
    const val ELEVE = "ELEVE"
    const val FORMATEUR = "FORMATEUR"
    const val ACCOMPAGNATEUR = "ACCOMPAGNATEUR"
    const val PERMIS_ELEVE = "PERMIS_ELEVE"
    const val PERMIS_DEMANDE = "PERMIS_DEMANDE"
    const val CATEGORIE_PERMIS = "CATEGORIE_PERMIS"
    const val PERMIS_SEANCE_TYPE = "PERMIS_SEANCE_TYPE"
    const val SEANCE = "SEANCE"
    const val SEANCE_TYPE = "SEANCE_TYPE"
    const val PERMIS = "PERMIS"

    /**
     * File name of the database on the device. Using a different value opens a new, empty database
     * instead of the existing one.
     */
    const val DB_NAME = "suivi_mobile_dev"
    /**
     * Schema version. When this is passed to Room as the database version, Room compares it with
     * the version stored in the existing file. Any change to a table or column name here then
     * needs this number to rise, for example from 41 to 42, together with a migration from 41.
     * Without that, Room fails to open the old file unless a destructive fallback is set.
     */
    const val DB_VERSION = 41

    //COMMUN
    const val ID_NOMAPAD = "ID_NOMAPAD"
    const val DATE_DERNIERE_SYNCHRO = "DATE_DERNIERE_SYNCHRO"

    // AUTO_ECOLE
    const val ID = "ID"
    const val NOM = "NOM"
    const val ADRESSE_VOIE = "ADRESSE_VOIE"
    const val ADRESSE_COMPLEMENT = "ADRESSE_COMPLEMENT"
    const val ADRESSE_CODE_POSTAL = "ADRESSE_CODE_POSTAL"
    const val ADRESSE_COMMUNE = "ADRESSE_COMMUNE"
    const val TELEPHONE_FIXE = "TELEPHONE_FIXE"
    const val TELEPHONE_PORTABLE = "TELEPHONE_PORTABLE"
    const val EMAIL = "EMAIL"
    const val IS_ENABLE = "IS_ENABLE"

    // ELEVE
    const val PREFIX = "PREFIX"
    const val NUM_AUTOECOLE = "NUM_AUTOECOLE"
    const val PRENOM = "PRENOM"
    const val TITRE = "TITRE"
    const val DATE_NAISSANCE = "DATE_NAISSANCE"
    const val ADRESSE_NUMERO = "ADRESSE_NUMERO"
    const val ADRESSE_TYPE = "ADRESSE_TYPE"
    const val ADRESSE_EXTENSION = "ADRESSE_EXTENSION"
    const val DATE_SUPPRESSION = "DATE_SUPPRESSION"
    const val DATE_CODE = "DATE_CODE"
    const val NUMERO_NEPH = "NUMERO_NEPH"
    const val IS_REUSSI = "IS_REUSSI"
    const val EVALUATION_ID = "EVALUATION_ID"
    const val COULEUR = "COULEUR"
    const val AVATAR = "AVATAR"

    // FORMATEUR
    const val FORMATEUR_ID = "FORMATEUR_ID"
    const val LOGIN = "LOGIN"
    const val PASSWORD = "PASSWORD"

    //ACCOMPAGNATEUR
    const val IS_FINALISE = "IS_FINALISE"
    const val IS_EXPERT = "IS_EXPERT"
    const val IS_EXPERT_MOTO = "IS_EXPERT_MOTO"
    const val IS_BEA = "IS_BEA"
    const val IS_AAC = "IS_AAC"

    //PERMIS
    const val CATEGORIE_PERMIS_ID = "CATEGORIE_PERMIS_ID"
    const val DATE_FIN = "DATE_FIN"
    const val POURCENTAGE_PROGRESSION = "POURCENTAGE_PROGRESSION"
    const val NOTE_SR = "RESPONSE_SR"
    const val QUESTION_SR = "QUESTION_SR"
    const val RESPONSE_SR = "RESPONSE_SR"
    const val NOTE_PS = "RESPONSE_PS"
    const val QUESTION_PS = "QUESTION_PS"
    const val RESPONSE_PS = "RESPONSE_PS"
    const val NOTE_VI_VE = "NOTE_VI_VE"
    const val QUESTION_VI_VE = "QUESTION_VI_VE"
    const val OBSERVATION = "OBSERVATION"
    const val IS_SUPERVISE = "IS_SUPERVISE"
    const val PERMIS_ID = "PERMIS_ID"
    const val PERMIS_CEPC_OBJECTIF = "PERMIS_CEPC_OBJECTIF"
    const val CEPC_OBJECTIF = "CEPC_OBJECTIF"
    const val CEPC_OBJECTIF_ID = "CEPC_OBJECTIF_ID"
    const val PARENT_ID = "PARENT_ID"
    const val CEPC_OBJECTIF_NOTE = "CEPC_OBJECTIF_NOTE"
    const val CEPC_NOTE = "CEPC_NOTE"
    const val CEPC_NOTE_ID = "CEPC_NOTE_ID"
    const val CEPC_ELIMINATOIRE = "CEPC_ELIMINATOIRE"
    const val CEPC_ELIMINATOIRE_ID = "CEPC_ELIMINATOIRE_ID"
    const val OBSERVATION_ELIMINATION = "OBSERVATION_ELIMINATION"
    const val DUREE = "DUREE"
    const val CEPC_COMPETENCE = "CEPC_COMPETENCE"
    const val CEPC_COMPETENCE_ID = "CEPC_COMPETENCE_ID"
    const val TYPE = "TYPE"
    const val CEPC_DETAIL_SEANCE = "CEPC_DETAIL_SEANCE"
    const val CEPC_DETAIL_TYPE_ARRET = "CEPC_DETAIL_TYPE_ARRET"
    const val CEPC_DETAIL_IS_REUSSI = "CEPC_DETAIL_IS_REUSSI"
    const val CEPC_DETAIL_NOTE = "CEPC_DETAIL_NOTE"
    const val CEPC_DETAIL_OBSERVATION_GENERALE = "CEPC_DETAIL_OBSERVATION_GENERALE"
    const val SEUIL = "SEUIL"
    const val SEUIL_MOTO = "SEUIL_MOTO"
    const val CEPC_NON_TERMINE = "CEPC_NON_TERMINE"
    const val ID_ARRET_EXAM_NOT_TERMINATE = "ID_ARRET_EXAM_NOT_TERMINATE"
    const val EXAM_DETAIL_SEANCE_ID = "EXAM_DETAIL_SEANCE_ID"
    const val EXAM_DETAIL_IS_REUSSI = "EXAM_DETAIL_IS_REUSSI"
    const val EXAM_DETAIL_IS_CHUTE = "EXAM_DETAIL_IS_CHUTE"
    const val EXAM_DETAIL_IS_REFUSE = "EXAM_DETAIL_IS_REFUSE"
    const val EXAM_DETAIL_NOTE_ID = "EXAM_DETAIL_NOTE_ID"
    const val OBJECTIF_ID = "OBJECTIF_ID"

    // VERIF QR

    const val VERIF_SEANCE = "VERIF_SEANCE"
    const val VERIF_QR = "VERIF_QR"
    const val VERIF_THEME = "VERIF_THEME"
    const val VERIF_QR_ID = "VERIF_QR_ID"
    const val VERIF_THEME_ID = "VERIF_THEME_ID"

    // SMART MOOV

    const val BILAN_COMPETENCE = "BILAN_COMPETENCE"
    const val BILAN_COMPETENCE_ID = "BILAN_COMPETENCE_ID"
    const val NIVEAU = "NIVEAU"
    const val BILAN_SOUS_COMPETENCE = "BILAN_SOUS_COMPETENCE"
    const val BILAN_SOUS_COMPETENCE_ID = "BILAN_SOUS_COMPETENCE_ID"
    const val BILAN_OBJECTIF = "BILAN_OBJECTIF"
    const val NIVEAU_TEMP = "NIVEAU_TEMP"
    const val ETAPE_ID = "ETAPE_ID"
    const val BILAN_OBJECTIF_SEANCE = "BILAN_OBJECTIF_SEANCE"
    const val BILAN_OBJECTIF_SEANCE_ID = "BILAN_OBJECTIF_SEANCE_ID"
    const val BILAN_DETAIL_SEANCE = "BILAN_DETAIL_SEANCE"

    const val SMARTMOOV_ELEVE_ID = "SMARTMOOV_ELEVE_ID"
    const val ENPC_ID = "ENPC_ID"
    const val SMARTMOOV_VIDEO_ID = "SMARTMOOV_VIDEO_ID"

    // REFONTE

    const val PATH = "PATH"
    const val DESCRIPTION = "DESCRIPTION"
    const val ID_DIST = "ID_DIST"
    const val IS_SAVE_DIST= "IS_SAVE_DIST"

    // EXAM HORS CIRCU

    const val EXAM_HORS_CIRCU_ESSAI = "EXAM_HORS_CIRCU_ESSAI"
    const val EXAM_HORS_CIRCU_NOTE = "EXAM_HORS_CIRCU_NOTE"
    const val EXAM_HORS_CIRCU_DETAIL_SEANCE = "EXAM_HORS_CIRCU_DETAIL_SEANCE"

    // EXAM BLANC COUNT_LIKE_LECON
    const val IS_EXAM_BLANC_COUNT_LIKE_LECON = "IS_EXAM_BLANC_COUNT_LIKE_LECON"
    const val POINT = "POINT"
    
    // CONFIG SYNOPTIQUE
    const val CONFIG_SYNOPTIQUE_OBJECTIF= "CONFIG_SYNOPTIQUE_OBJECTIF"
    // SYNOPTIQUE
    const val ELEVE_ID = "ELEVE_ID"
    const val SYNOPTIQUE_OBJECTIF = "SYNOPTIQUE_OBJECTIF"
    const val SYNOPTIQUE_OBJECTIF_SEANCE= "SYNOPTIQUE_OBJECTIF_SEANCE"
    const val SYNOPTIQUE_COMPETENCE= "SYNOPTIQUE_COMPETENCE"
    const val SYNOPTIQUE_OBJECTIF_NIVEAU = "SYNOPTIQUE_OBJECTIF_NIVEAU"
    const val COMPETENCE_ID = "COMPETENCE_ID"
    const val SEANCE_ID = "SEANCE_ID"

    /**
     * Generic column names not tied to one table. Two tables that both declare NOTE each get their
     * own independent NOTE column, with no link between them.
     */
    const val NOTE= "NOTE"
    const val DATE = "DATE"
    const val DATE_TEMP = "DATE_TEMP"
    const val NUM = "NUM"
    const val ORDRE = "ORDRE"
    const val DESSIN = "DESSIN"
    const val SEANCE_TYPE_ID= "SEANCE_TYPE_ID"
    const val ENTITE_ID = "ENTITE_ID"
    const val DATE_AJOUT = "DATE_AJOUT"
    const val DATE_MODIFICATION = "DATE_MODIFICATION"
    const val NOTE_TITRE = "NOTE_TITRE"
    const val NOTE_FINALE= "NOTE_FINALE"
    const val DATE_DEBUT= "DATE_DEBUT"
    const val DUREE_EVAL_DEPART= "DUREE_EVAL_DEPART"
    const val LECON_DUREE= "LECON_DUREE"
    const val NB_HEURE= "NB_HEURE"
    const val IS_PARTIEL_SYNCHRO= "IS_PARTIEL_SYNCHRO"

    // SYNERGY

    const val EVALUATION_TYPE_ID = "EVALUATION_TYPE_ID"
    const val EVALUATION_TYPE_PARENT_ID = "EVALUATION_TYPE_PARENT_ID"
}
