/*
 * Records the end of a hors-circu exam by saving the detail seance and the finalised current
 * seance to the repository on the IO dispatcher. Only when the network is available does it gather
 * the drawings, the auto-ecole and the competence notes, build the post seance and send it. The
 * dialog moves to close, then to eleve stat sessions, then to close again as each step succeeds.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ExpertViewModel.validateStopExamHorsCircuDialog(
	note: String,
	isReussi: Boolean,
	isChute: Boolean,
	isRefuse: Boolean,
	observation: String,
	dateDebut: String,
	dateFin: String,
) {
	// Both ids are read once here, before the current seance is cleared further down.
	val idSeance: Int = ConfigSharePreference.idCurrentSeance
	val idEleve: Int = ConfigSharePreference.idEleve
	val detailSeance =
		withContext(Dispatchers.IO) {
			repository.updateExamHorsCircuDetailSeance(idSeance, isReussi, isChute, isRefuse, note)
		}
	currentSeance.value?.let {
		it.isFinalise = true
		it.observation = observation
		it.dateDebut = dateDebut
		it.dateFin = dateFin
		it.isReussi =
			isReussi
	}
	withContext(Dispatchers.IO) {
		currentSeance.value?.let { repository.updateSeance(it) }
	}
	// When offline, the seance stays saved locally and is cleared without being posted.
	if (!ConfigApp.isNetworkAvailable()) {
		currentSeance.value =
			null
		return
	}
	val dessins =
		withContext(Dispatchers.IO) { getDessinsLambda(this@validateStopExamHorsCircuDialog, idSeance) }
	val ae =
		withContext(Dispatchers.IO) { getAutoEcoleLambda(this@validateStopExamHorsCircuDialog) }
	val listDetailNoteCompetence =
		withContext(Dispatchers.IO) {
			repository.getDetailNoteCompetenceBySeanceId(idSeance)
		}

	// Stays null when there is no current seance
	val postSeance =
		currentSeance.value?.transformToPostSeanceExamHorsCircu(
			formateurId = ConfigSharePreference.idFormateur,
			entiteId = ae!!.entiteId,
			prefixAndNumAutoecole = ae.prefix + ae.numAutoecole,
			detailSeance = detailSeance,
			listDessin = dessins
		)

	// The dialog closes and the current seance is cleared before the post request runs.
	updateDialogToClose()
	currentSeance.value =
		null

	val seance =
		withContext(Dispatchers.IO) { postSeanceRequest(idEleve, postSeance) }
	// A false token refresh ends the flow here, after the post request has already been sent.
	if(!refreshToken()) return
	val isPostOk = withContext(Dispatchers.Main) { setDialogErrorAfterPostSeance(this@validateStopExamHorsCircuDialog, seance) }
	// The check on the Main dispatcher sets the dialog error itself, and a false result ends the
	// flow.
	if(!isPostOk) return

	updateDialogToEleveStatSessions()
	val responseDialog =
		withContext(Dispatchers.IO) { doResponseProcessingLambda(this@validateStopExamHorsCircuDialog, idEleve, idSeance, seance) }
	val isResponseOk = withContext(Dispatchers.Main) { setDialogErrorAfterResponse(this@validateStopExamHorsCircuDialog, responseDialog) }
	if (isResponseOk)
	{
		updateDialogToClose()
	}
}
