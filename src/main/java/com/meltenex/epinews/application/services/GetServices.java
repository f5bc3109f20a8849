/*
 * Reads the available leisure services and turns each one into a ServiceItem, keeping the source
 * order. Each item holds a view-layer type, the service name and a drawable resource id.
 */
package com.meltenex.epinews.application.services;

import com.meltenex.epinews.R;
import com.meltenex.epinews.services.leisure.LeisureService;
import com.meltenex.epinews.services.leisure.Service;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class GetServices {

    private LeisureService service;

    public GetServices(LeisureService service) {
        this.service = service;
    }

    public Single<List<ServiceItem>> execute() {
        // getAvailableServices already returns a Single, so its errors pass straight through to
        // the caller of execute.
        return service.getAvailableServices()
                .flatMapObservable(Observable::fromIterable)
                .map(service -> toViewModel(service))
                .toList();
    }

    private ServiceItem toViewModel(Service service) {
        // Each ternary keeps the previous value unless the service type equals its constant. A
        // type that matches none of the six therefore stays TRAFFIC.
        ServiceItem.Type type = ServiceItem.Type.TRAFFIC;
        type = (service.getType().equals(Service.Type.EVENTS)) ? ServiceItem.Type.EVENTS : type;
        type = (service.getType().equals(Service.Type.BUSINESS)) ? ServiceItem.Type.BUSINESS : type;
        type = (service.getType().equals(Service.Type.GUIDE_TV)) ? ServiceItem.Type.GUIDE_TV : type;
        type = (service.getType().equals(Service.Type.IN_LIVE)) ? ServiceItem.Type.IN_LIVE : type;
        type = (service.getType().equals(Service.Type.BILLBOARD)) ? ServiceItem.Type.BILLBOARD : type;
        type = (service.getType().equals(Service.Type.TRAFFIC)) ? ServiceItem.Type.TRAFFIC : type;
        // The image runs through the same kind of chain, starting from 0, so an unmatched type
        // yields image 0. For example, a BUSINESS service ends up with BUSINESS and
        // ic_service_business.
        int image = 0;
        image = (service.getType().equals(Service.Type.EVENTS)) ? R.drawable.ic_service_events : image;
        image = (service.getType().equals(Service.Type.BUSINESS)) ? R.drawable.ic_service_business : image;
        image = (service.getType().equals(Service.Type.GUIDE_TV)) ? R.drawable.ic_service_guide_tv : image;
        image = (service.getType().equals(Service.Type.IN_LIVE)) ? R.drawable.ic_service_in_live : image;
        image = (service.getType().equals(Service.Type.BILLBOARD)) ? R.drawable.ic_service_billboard : image;
        image = (service.getType().equals(Service.Type.TRAFFIC)) ? R.drawable.ic_service_traffic : image;
        return new ServiceItem(type, service.getName(), image);
    }
}
