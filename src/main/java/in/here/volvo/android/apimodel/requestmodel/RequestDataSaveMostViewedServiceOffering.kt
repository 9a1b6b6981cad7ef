/*
 * Payload wrapping an optional MostViewedServiceOfferingRequestModel; because the field is a var,
 * it stays null unless one is passed in or assigned later.
 */
package `in`.here.volvo.android.apimodel.requestmodel

import `in`.here.volvo.android.marketplace.model.MostViewedServiceOfferingRequestModel

class RequestDataSaveMostViewedServiceOffering( var serviceOfferingRequest: MostViewedServiceOfferingRequestModel? =null): RequestData()
