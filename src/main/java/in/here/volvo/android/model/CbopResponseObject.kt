/*
 * Holds two EosAndWorkshopRepairResponse values, one in each of eosResponse and
 * workshopRepaireResponse.
 */
package `in`.here.volvo.android.model

data class CbopResponseObject(val eosResponse:EosAndWorkshopRepairResponse,
                              val workshopRepaireResponse:EosAndWorkshopRepairResponse)
