/*
 * Hands out cached Retrofit proxies of BaseHttpService, one per provide method. Each public
 * provide method passes BaseHttpService.class to its private providesX helper. The helper looks in
 * its own static map, and on a miss it locks the class object, checks the map again and only then
 * asks one of the HttpClient-family singletons for a proxy through createService. Within one map a
 * proxy is built at most once per class under that lock, and every later call returns the same
 * object for the life of the process.
 */
package com.belvaren.tongliaozx.net;

import com.belvaren.tongliaozx.api.BaseHttpService;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    /**
     * Keyed by service interface class. Each of these nine maps belongs to exactly one providesX
     * helper and is written only inside that helper's synchronized block. No entry is ever
     * removed.
     */
    private static Map<Class, Object> sMService = new HashMap<>();
    private static Map<Class, Object> sMService2 = new HashMap<>();
    private static Map<Class, Object> sMService3 = new HashMap<>();
    private static Map<Class, Object> sMService4 = new HashMap<>();
    private static Map<Class, Object> sMServiceJava = new HashMap<>();
    private static Map<Class, Object> sMServiceFormData = new HashMap<>();
    private static Map<Class, Object> sMServiceFormDataWMSJ = new HashMap<>();
    private static Map<Class, Object> sMServiceWMSJ = new HashMap<>();
    private static Map<Class, Object> sMServiceFormData_wenzheng = new HashMap<>();

    public static BaseHttpService provideHttpService() {
        return providesService(BaseHttpService.class);
    }

    public static BaseHttpService provideHttpService_Java() {
        return providesServiceJava(BaseHttpService.class);
    }

    /**
     * Backed by HttpClientFormData, whose OkHttp client comes from OKHttpHelper.FormDatacreate
     * rather than OKHttpHelper.create.
     */
    public static BaseHttpService provideHttpServiceFormData() {
        return providesServiceFormData(BaseHttpService.class);
    }

    public static BaseHttpService provideHttpServiceFormDataWMSJ() {
        return providesServiceFormDataWMSJ(BaseHttpService.class);
    }

    public static BaseHttpService provideHttpServiceFormData_wenzheng() {
        return providesServiceFormData_wenzheng(BaseHttpService.class);
    }

    public static BaseHttpService provideHttpService_WMSJ() {
        return providesServiceWMSJ(BaseHttpService.class);
    }

    /**
     * Double-checked lookup: the first get skips the lock on the usual hit path. The second get
     * inside synchronized(c) stops two threads that both missed from each building and storing a
     * proxy. The unchecked cast to T relies on the caller expecting the same interface it passed
     * in.
     */
    private static <T> T providesService(Class c) {
        T t = (T) sMService.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMService.get(c);
                if (t == null) {
                    // getIns reads the URL only when it creates the HttpClient singleton;
                    // createService then returns a new Retrofit proxy for c.
                    t = (T) HttpClient.getIns("https://api.newsportal.example/jhxtapi/").createService(c);
                    sMService.put(c, t);
                }
            }
        }
        return t;
    }

    private static <T> T providesServiceJava(Class c) {
        T t = (T) sMServiceJava.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMServiceJava.get(c);
                if (t == null) {
                    t = (T) HttpClientJAVA.getIns("http://static.newsportal.example:8080").createService(c);
                    sMServiceJava.put(c, t);
                }
            }
        }
        return t;
    }

    private static <T> T providesServiceFormData(Class c) {
        T t = (T) sMServiceFormData.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMServiceFormData.get(c);
                if (t == null) {
                    t = (T) HttpClientFormData.getIns("https://api.newsportal.example/jhxtapi/").createService(c);
                    sMServiceFormData.put(c, t);

                }
            }
        }
        return t;
    }

    private static <T> T providesServiceFormDataWMSJ(Class c) {
        T t = (T) sMServiceFormDataWMSJ.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMServiceFormDataWMSJ.get(c);
                if (t == null) {
                    t = (T) HttpClientFormData.getIns("http://web.newsportal.example:8083/").createService(c);
                    sMServiceFormDataWMSJ.put(c, t);

                }
            }
        }
        return t;
    }

    private static <T> T providesServiceWMSJ(Class c) {
        T t = (T) sMServiceWMSJ.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMServiceWMSJ.get(c);
                if (t == null) {
                    t = (T) HttpClient2.getIns("http://web.newsportal.example:8083/").createService(c);
                    sMServiceWMSJ.put(c, t);

                }
            }
        }
        return t;
    }


    /**
     * Backed by HttpClientNew, whose Retrofit has only the scalars converter, so through this
     * proxy responses convert only to String, primitive or boxed types, or ResponseBody, not to
     * Gson-parsed beans.
     */
    public static BaseHttpService provideHttpServiceNew() {
        return providesServiceNew(BaseHttpService.class);
    }

    private static <T> T providesServiceNew(Class c) {
        T t = (T) sMService2.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMService2.get(c);
                if (t == null) {
                    t = (T) HttpClientNew.getIns("http://static.newsportal.example:8080").createService(c);
                    sMService2.put(c, t);
                }
            }
        }
        return t;
    }

    public static BaseHttpService provideHttpService3() {
        return providesService3(BaseHttpService.class);
    }

    private static <T> T providesService3(Class c) {
        T t = (T) sMService3.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMService3.get(c);
                if (t == null) {
                    t = (T) HttpClient3.getIns(InterfaceJsonfile.LOCAL_ROOT).createService(c);
                    sMService3.put(c, t);
                }
            }
        }
        return t;
    }

    public static BaseHttpService provideHttpService4() {
        return providesService4(BaseHttpService.class);
    }


    private static <T> T providesService4(Class c) {
        T t = (T) sMService4.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMService4.get(c);
                if (t == null) {
                    t = (T) HttpClient3.getIns("http://web.newsportal.example:8083/wz/").createService(c);
                    sMService4.put(c, t);
                }
            }
        }
        return t;
    }

    private static <T> T providesServiceFormData_wenzheng(Class c) {
        T t = (T) sMServiceFormData_wenzheng.get(c);
        if (t == null) {
            synchronized (c) {
                t = (T) sMServiceFormData_wenzheng.get(c);
                if (t == null) {
                    // HttpClientFormDataWZ keeps a singleton of its own, separate from the one
                    // HttpClientFormData keeps.
                    t = (T) HttpClientFormDataWZ.getIns("http://web.newsportal.example:8083/wz/").createService(c);
                    sMServiceFormData_wenzheng.put(c, t);

                }
            }
        }
        return t;
    }


}
