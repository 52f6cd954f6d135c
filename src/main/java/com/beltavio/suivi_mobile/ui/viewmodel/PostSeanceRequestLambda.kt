/*
 * Sends a student's session to the server through PostSeanceRequest.postSeanceRequest, either with
 * a callable class holding mutable references or with a plain suspend function taking values
 * directly. Both require a non-null session and throw NullPointerException otherwise.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import com.beltavio.suivi_mobile.data.network.model.post.PostSeanceExamHorsCircu
import com.beltavio.suivi_mobile.data.network.request.PostSeanceRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import com.beltavio.suivi_mobile.data.network.model.post.AbstractPostSeance
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest

/**
 * Fonction envoyant la séance actuelle au serveur
 *
 * @param scope le scope de la coroutine dans laquelle s'exécute l'envoi
 */
internal class PostSeanceRequestLambda (
    private val idEleve: Ref.IntRef,
    private val postSeance: Ref.ObjectRef<PostSeanceExamHorsCircu?>
) {
    /**
     * The id and session are read from the references only when invoked, so writes made to them
     * after construction are sent.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) = PostSeanceRequest.postSeanceRequest(idEleve.element, postSeance.element!!)
}

/**
 * Accepts any AbstractPostSeance, whereas the class holds only PostSeanceExamHorsCircu.
 */
internal suspend fun postSeanceRequestLambda(
    idEleve: Int,
    postSeance: AbstractPostSeance?
): ResponseRequest<MyResponse> {
    return PostSeanceRequest.postSeanceRequest(idEleve, postSeance!!)
}
