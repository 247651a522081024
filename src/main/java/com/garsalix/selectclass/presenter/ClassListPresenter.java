/*
 * Pages through class search results and passes them to one of two views: the class view from the
 * first constructor, or the home view from the second. The shared fields pageNum and totalPages
 * track paging. filterByStatus and filterByTime reset to page 1, while filterByCourse and
 * filterByCategory advance one page while pages remain. Both fetch methods build a query map from
 * the filters and the city id. On success they adopt the server's page number and page count; on
 * failure they step pageNum back. loadConnectionClasses only stores the ids that
 * fetchActivityClasses sends later.
 */
package com.garsalix.selectclass.presenter;

import com.garsalix.TrainApplication;
import com.garsalix.bean.UserInfoDetail;
import com.garsalix.bean.selectclass.ClassesBean;
import com.garsalix.bean.selectclass.ConnectionActivityListClassesBean;
import com.garsalix.bean.selectclass.FilterParams;
import com.garsalix.common.base.ResultCallback2;
import com.garsalix.common.util.Session;
import com.garsalix.constant.CommonPrefs;
import com.garsalix.home.contract.HomeContract;
import com.garsalix.selectclass.contract.ClassContract;
import com.garsalix.selectclass.model.ClassModelImpl;

import java.util.HashMap;
import java.util.Map;

public class ClassListPresenter implements ClassContract.ClassPresenter {

    private static final int defaultPageSize = 10;

    private ClassContract.ClassView view;

    private ClassContract.ClassModel model;

    /**
     * The page number the next fetch sends. It starts at 1 and is overwritten by the page number
     * in each successful reply.
     */
    private int pageNum = 1;

    /**
     * Page count from the last successful reply. It is 0 until a reply arrives, so before then the
     * paging methods only call hideLoading.
     */
    private int totalPages;

    /**
     * Sent only when it is positive.
     */
    private long studentId;

    /**
     * Set only by the second constructor. When it is non-null, the page size becomes 20, and it
     * receives results only if view is null.
     */
    private HomeContract.HomeView fallbackView;

    /**
     * Sent by fetchActivityClasses in every request, even when it is 0, unlike studentId.
     */
    private long jointEnrollId;

    public ClassListPresenter( ClassContract.ClassView view) {
        this.view = view;
        this.model = new ClassModelImpl();
    }

    /**
     * Loads one page of classes for the current pageNum. The reply's page number decides whether
     * the list is replaced (page 1) or extended.
     */
    private void fetchClasses( FilterParams params) {
        long cityId;
        // The session user's city is used when a user exists; otherwise the stored city preference
        // is used.
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (userInfo != null) {
            cityId = userInfo.cityId;
        } else {
            cityId = CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId();
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        // the home list requests a larger page
        if (fallbackView != null) {
            map.put("pageSize", "20");
        } else {
            map.put("pageSize", String.valueOf(defaultPageSize));
        }
        map.put("cityId", String.valueOf(cityId));
        map.put("content", params.content);
        map.put("gradeName", params.gradeName);
        map.put("seasonName", params.seasonName);
        map.put("areaName", params.areaName);
        map.put("campusName", params.campusName);
        map.put("subjectName", params.subjectName);
        map.put("teacherName", params.teacherName);
        map.put("levelName", params.levelName);
        map.put("courseSeriesName", params.courseSeriesName);
        map.put("timeName", params.timeName);
        map.put("courseTypeName", params.courseTypeName);
        map.put("weekName", params.weekName);
        map.put("switchOpen", String.valueOf(params.switchOpen));

        model.loadClasses(map, new ResultCallback2<ClassesBean>() {
            @Override
            public void onSuccess(ClassesBean data) {
                if (data != null && data.isSuccess()) {
                    ClassesBean.ValueBean value = data.value;
                    if (value != null) {
                        // The server's page number replaces the local one, so paging continues
                        // from the page that was actually returned.
                        pageNum = value.pageNum;
                        totalPages = data.value.pages;
                        if (pageNum == 1) {
                            if (view != null) {
                                view.showClasses(data);
                            } else if (fallbackView != null) {
                                fallbackView.showClasses(data);
                            }
                        } else {
                            if (view != null) {
                                view.showMoreClasses(data);
                            } else if (fallbackView != null) {
                                // The home view also receives later pages through showClasses.
                                fallbackView.showClasses(data);
                            }
                        }
                        return;
                    }
                }
                // Reached when the reply is null, unsuccessful or has no value. It undoes the page
                // advance: a failed request for page 4 leaves pageNum at 3, so the next call asks
                // for page 4 again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                if (view != null) {
                    view.showClassesFailed(data);
                } else if (fallbackView != null) {
                    fallbackView.showNoNetwork();
                }
            }


            @Override
            public void onError(ClassesBean data) {
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                if (view != null) {
                    view.showClassesFailed(data);
                } else if (fallbackView != null) {
                    fallbackView.showNoNetwork();
                }
            }
        });
    }

    /**
     * Loads one page of activity classes using the same query plus the stored ids. Results and
     * unsuccessful replies reach only the class view; only onError falls back to the home view's
     * showNoNetwork.
     */
    private void fetchActivityClasses( FilterParams params) {
        long cityId;
        UserInfoDetail userInfo = Session.initInstance().getUserInfo();
        if (userInfo != null) {
            cityId = userInfo.cityId;
        } else {
            cityId = CommonPrefs.getInstance(TrainApplication.getAppContext()).getCityId();
        }

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        if (fallbackView != null) {
            map.put("pageSize", "20");
        } else {
            map.put("pageSize", String.valueOf(defaultPageSize));
        }
        map.put("cityId", String.valueOf(cityId));
        map.put("content", params.content);
        map.put("gradeName", params.gradeName);
        map.put("seasonName", params.seasonName);
        map.put("areaName", params.areaName);
        map.put("campusName", params.campusName);
        map.put("subjectName", params.subjectName);
        map.put("teacherName", params.teacherName);
        map.put("levelName", params.levelName);
        map.put("courseSeriesName", params.courseSeriesName);
        map.put("timeName", params.timeName);
        map.put("courseTypeName", params.courseTypeName);
        map.put("weekName", params.weekName);
        map.put("switchOpen", String.valueOf(params.switchOpen));
        map.put("jointEnrollId", String.valueOf(jointEnrollId));
        if (studentId > 0) {
            map.put("studentId", String.valueOf(studentId));
        }

        model.loadConnectionActivityClasses(map, new ResultCallback2<ConnectionActivityListClassesBean>() {
            @Override
            public void onSuccess(ConnectionActivityListClassesBean data) {
                if (data != null && data.isSuccess()) {
                    ConnectionActivityListClassesBean.ValueBean value = data.value;
                    if (value != null) {
                        // The paging numbers come from the nested searchPageInfo, not from the
                        // value itself.
                        pageNum = value.searchPageInfo.pageNum;
                        totalPages = data.value.searchPageInfo.pages;
                        if (pageNum == 1) {
                            if (view != null) {
                                view.showConnectionClasses(data);
                            }
                        } else {
                            if (view != null) {
                                view.showMoreConnectionClasses(data);
                            }
                        }
                        return;
                    }
                }
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                if (view != null) {
                    view.showConnectionClassesFailed(data);
                }
            }

            @Override
            public void onError(ConnectionActivityListClassesBean data) {
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                if (view != null) {
                     view.showConnectionClassesFailed(data);
                } else if (fallbackView != null) {
                    fallbackView.showNoNetwork();
                }
            }
        });
    }

    @Override
    public void onComplete() {
        model.cancelRequests();
        if (fallbackView != null) {
            fallbackView = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * Requests the next page only while pages remain. For example, with pageNum 3 and totalPages
     * 3, the view's hideLoading is called instead.
     */
    @Override
    public void filterByCourse( FilterParams params) {
        if (pageNum < totalPages) {
            // The page is advanced before the fetch, because the fetch reads pageNum. If the
            // request fails, pageNum is stepped back so the same page is requested again.
            pageNum += 1;
            fetchClasses(params);
        } else {
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    @Override
    public void loadConnectionClasses(long jointEnrollId, long studentId) {
        this.jointEnrollId = jointEnrollId;
        this.studentId = studentId;
    }

    @Override
    public void filterByTime( FilterParams params) {
        pageNum = 1;
        fetchActivityClasses(params);
    }

    @Override
    public void filterByStatus( FilterParams params) {
        pageNum = 1;
        fetchClasses(params);
    }

    @Override
    public void filterByCategory( FilterParams params) {
        if (pageNum < totalPages) {
            pageNum += 1;
            fetchActivityClasses(params);
        } else {
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    /**
     * Home-list mode: view stays null, so results go to the home view and the page size is 20.
     */
    public ClassListPresenter(HomeContract.HomeView fallbackView) {
        this.fallbackView = fallbackView;
        this.model = new ClassModelImpl();
    }
}
