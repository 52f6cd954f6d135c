/*
 * Queries the maintenance service and turns its reply into a ResponseRequest whose type tells the
 * login flow whether to go on. getRequest only performs the call, setting SUCCESS_PASS once any
 * response arrives or MAINTENANCE_ERROR_PASS with the exception text; doResponseProcessing must
 * then run on that result to judge the HTTP status and body.
 */
package com.beltavio.suivi_mobile.data.network.request

import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.ServiceGenerator
import com.beltavio.suivi_mobile.data.network.model.get.GetMaintenance
import com.beltavio.suivi_mobile.data.network.service.MaintenanceService

/**
 * Maintenance check made before the login. An unreachable or unreadable maintenance service does
 * not block the login (MAINTENANCE_ERROR_PASS); only an announced maintenance stops it.
 */
object GetMaintenanceRequest {

    val TAG: String = GetMaintenanceRequest::class.java.simpleName

    suspend fun getRequest(): ResponseRequest<GetMaintenance> {
        val request: ResponseRequest<GetMaintenance> = ResponseRequest()

        try {
            // The service is built on each call, so it uses the endpoint ConfigApp holds at that
            // moment.
            val api = ServiceGenerator.createService(MaintenanceService::class.java)

            request.response = api.getMaintenance()

            // SUCCESS_PASS here only means a response came back, even one with an HTTP error
            // status; doResponseProcessing judges that status.
            request.type = EnumNetworkRequestDialog.SUCCESS_PASS
        } catch (ex: Exception) {
            request.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
            request.description = "${ex.message}"
        }

        return request
    }

    fun doResponseProcessing(responseRequest: ResponseRequest<GetMaintenance>): ResponseRequest<GetMaintenance> {
        // A request that failed in getRequest carries no response and is returned with its
        // MAINTENANCE_ERROR_PASS type unchanged.
        val response = responseRequest.response ?: return responseRequest

        val body = response.body()
        if (!response.isSuccessful || body == null) {
            responseRequest.type = EnumNetworkRequestDialog.MAINTENANCE_ERROR_PASS
            responseRequest.description = response.errorBody()?.string() ?: "Unknown error"
            return responseRequest
        }

        // 1 = service in maintenance: its description is shown to the user
        if (body.maintenance == 1) {
            responseRequest.type = EnumNetworkRequestDialog.ERROR_BODY_RESPONSE_1
            responseRequest.description = body.description
        } else {
            responseRequest.type = EnumNetworkRequestDialog.SUCCESS_PASS
            // Clearing the description leaves no error text on a passing result.
            responseRequest.description = null
        }

        return responseRequest
    }
}
