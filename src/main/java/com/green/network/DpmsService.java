/*
 * Declares the backend HTTP endpoints as a Retrofit service interface. Retrofit generates the
 * implementation, and each method call builds one request whose reply body is converted into the
 * declared bean type. Every method returns an RxJava 2 Observable, so the request is tied to
 * subscription rather than to the method call, and a non-success HTTP status arrives on the error
 * path instead of as a bean. Most methods are form-encoded POSTs fed by a map the caller builds;
 * the rest send multipart uploads, a prebuilt or converted body, or query parameters for the GET
 * calls near the end. Paths without a leading slash resolve against the base URL of the Retrofit
 * instance in use. The interface holds no state and imposes no call order, so any token, signature
 * or user key travels only inside the arguments the caller supplies.
 */
package com.green.network;

import com.green.bean.AccountInfos;
import com.green.bean.AgentHotelListBean;
import com.green.bean.AgentRoomListBean;
import com.green.bean.AgentRoomPriceListBean;
import com.green.bean.AgreementDetailBean;
import com.green.bean.AgreementInfoBean;
import com.green.bean.AnnexListByBasicGuidBean;
import com.green.bean.AnswerList;
import com.green.bean.AudioBean;
import com.green.bean.AudioDetailBean;
import com.green.bean.AveDisCountBean;
import com.green.bean.BannerBean;
import com.green.bean.BreakNumBean;
import com.green.bean.BreakfastRecordBean;
import com.green.bean.CheckNumBean;
import com.green.bean.CheckNumListBean;
import com.green.bean.CommBean;
import com.green.bean.CommentHistoryBean;
import com.green.bean.CompareInfoBean;
import com.green.bean.CultivationTalentsList;
import com.green.bean.CurrencyTypeLis;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.bean.DailyBean;
import com.green.bean.DailyMainListNewBean;
import com.green.bean.DailyNewBean;
import com.green.bean.DepartMentContractBean;
import com.green.bean.EasyHistoryCleanersBean;
import com.green.bean.EasyHistoryDateBean;
import com.green.bean.EffectiveProtocolResultBean;
import com.green.bean.EmployDetailBean;
import com.green.bean.ExpandRoomCleanBean;
import com.green.bean.FeedBackMyBean;
import com.green.bean.FeedBackScheduleBean;
import com.green.bean.FeedBackScheduleToDoBean;
import com.green.bean.FeedBackToDoBean;
import com.green.bean.FeedbackCategoryBean;
import com.green.bean.FirstPageNoteBean;
import com.green.bean.FirstRankBean;
import com.green.bean.FloorBean;
import com.green.bean.FranchiseeServiceInfoBean;
import com.green.bean.FrontOfficeAppDownloadBean;
import com.green.bean.FrontOfficeCallBackBean;
import com.green.bean.FrontOfficeMemberCardSaleBean;
import com.green.bean.FrontOfficeMemberStoreValueBean;
import com.green.bean.FuzzyMatchingBean;
import com.green.bean.GoodsCountBean;
import com.green.bean.GoodsRoomBean;
import com.green.bean.GoodsRoomDetailBean;
import com.green.bean.HotelAreaBean;
import com.green.bean.HotelEmployDetailBean;
import com.green.bean.HotelEmployListBean;
import com.green.bean.HotelListDetailsBean;
import com.green.bean.HotelListInfoBean;
import com.green.bean.HotelNumBean;
import com.green.bean.HotelPriceBean;
import com.green.bean.HotelRoomInfo;
import com.green.bean.HttpResponse;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.bean.JPushInfoBean;
import com.green.bean.KeySearchBean;
import com.green.bean.LoadingScreenBean;
import com.green.bean.LoadingScreenDetailBean;
import com.green.bean.LoginBean;
import com.green.bean.MeCashBean;
import com.green.bean.MeetingListBean;
import com.green.bean.MemberCardKbOperationLogBean;
import com.green.bean.MenuEditorDataBean;
import com.green.bean.MessBean;
import com.green.bean.MyEmployPlusBean;
import com.green.bean.MyOrderBean;
import com.green.bean.MyOrderDetailBean;
import com.green.bean.MyPublishBean;
import com.green.bean.MyPublishDetailBean;
import com.green.bean.MySaveBean;
import com.green.bean.NearWorkersBean;
import com.green.bean.NearbyHotelBean;
import com.green.bean.NearbyHotelDataBean;
import com.green.bean.NearbyHotelTwoBean;
import com.green.bean.NextDayRoomPrice;
import com.green.bean.NextWeekDataBean;
import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.bean.OpenPromotionInfor;
import com.green.bean.OpenRoomRateAdjustBean;
import com.green.bean.OpponentHotelAnaylseBean;
import com.green.bean.PCRemarkAndImgBean;
import com.green.bean.PersionCheckBean;
import com.green.bean.PictureCodeBean;
import com.green.bean.PieceCountDetail2Bean;
import com.green.bean.PieceCountDetailBean;
import com.green.bean.PieceCountUsersBean;
import com.green.bean.PriceAdjustmentSchemeBean;
import com.green.bean.PriceAdjustmentSchemeList;
import com.green.bean.PriceSetBean;
import com.green.bean.PromotionFlagBean;
import com.green.bean.QualityCustomersVisitBeanList;
import com.green.bean.QuestionList;
import com.green.bean.QuickLoginBean;
import com.green.bean.RankCardSellBean;
import com.green.bean.RankDowloadBean;
import com.green.bean.RankDowloadHotelBean;
import com.green.bean.RankHotelStoredBean;
import com.green.bean.RankStoredBean;
import com.green.bean.RankStoredHotelBean;
import com.green.bean.RankWeChatHotelBean;
import com.green.bean.RateResultBean;
import com.green.bean.RemarkAndImgBean;
import com.green.bean.RepairBean;
import com.green.bean.RoomCheckPassRateBean;
import com.green.bean.RoomCleaningBean;
import com.green.bean.RoomNearbyHotelBean;
import com.green.bean.RoomPriceList;
import com.green.bean.RoomRateInfoBean;
import com.green.bean.RoomStateBean;
import com.green.bean.RoomStatisticsBean;
import com.green.bean.RoomTypeNewBean;
import com.green.bean.SCResultBean;
import com.green.bean.SMScoreBean;
import com.green.bean.ScoreBean;
import com.green.bean.ShowAreaBean;
import com.green.bean.SignDetailBean;
import com.green.bean.SignInDetailBean;
import com.green.bean.SignInListBean;
import com.green.bean.SinglePageIssueResultBean;
import com.green.bean.SomeHotelBaseInfoBean;
import com.green.bean.SpellListBean;
import com.green.bean.StaffOrganizeCheckBean;
import com.green.bean.StartCleaningTimeBean;
import com.green.bean.StatusIdBean;
import com.green.bean.SupplierBean;
import com.green.bean.TeachNewEmployeeList;
import com.green.bean.TheoryTestScoreBean;
import com.green.bean.ThisWeekDataBean;
import com.green.bean.UnHandleCountBean;
import com.green.bean.UnReadCountBean;
import com.green.bean.UpdateBean;
import com.green.bean.WaitChecjCount;
import com.green.main.dnd_room.model.DNDRoomListResponseListModel;
import com.green.main.dnd_room.model.InsertOrDeleteDNDResponseModel;
import com.green.main.programme.model.bean.DataPostResult;
import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;
import com.green.main.programme.model.bean.ProgrammeListResponseViewData;
import com.green.main.qiqian.model.GetCompanyInfoResponseModel;
import com.green.main.qiqian.model.GetVisiltingListResponseModel;
import com.green.main.qiqian.model.GetVisitingDetailsResponseModel;
import com.green.main.qiqian.model.SubmitVisitingResponseModel;
import com.green.main.qiqian.model.VersionCheckBean;
import com.milevex.OPMS.bean.BehaviorEarningBean;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.GetSignInOrOffStateResponseData;
import com.milevex.OPMS.bean.HistoryQcProblemListInfo;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.HotelCoreInfoBean;
import com.milevex.OPMS.bean.HotelInfoLiteBean;
import com.milevex.OPMS.bean.MiniTaskInfo;
import com.milevex.OPMS.bean.SaveAttendanceRecordResponseModel;
import com.milevex.QPMS.bean.CheckItemResponseModel;
import com.milevex.QPMS.bean.LitteTaskInfo;
import com.milevex.QPMS.bean.QualityRectificationBean;
import com.milevex.QPMS.bean.ReportZGBean;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;
import com.milevex.Shopowner.bean.CategoryDetailBean;
import com.milevex.Shopowner.bean.CheckCategorysBean;
import com.milevex.Shopowner.bean.CheckCommentAndPicsBean;
import com.milevex.Shopowner.bean.CheckInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * des：接口定义
 */
public interface DpmsService {

    /**
     * The leading slash makes this path resolve from the host root, dropping any path segment of
     * the base URL, unlike the relative paths elsewhere in the interface. The fixed UserName
     * header goes out on every call of this method. The caller must produce all five fields,
     * token, timestamp and sign included; nothing here derives or checks them. The reply is read
     * as an HttpResult wrapping a plain string.
     */
    @FormUrlEncoded
    @Headers("UserName:1000000000000001")
    @POST("/Report/GetReport")
    Observable<HttpResult<String>> getReport(@Field("id") String id,
                                                           @Field("name") String name,
                                                           @Field("token") String token,
                                                           @Field("timestamp") String timestamp,
                                                           @Field("sign") String sign);



    /**
     * Sends only the hotel code, unlike most neighbouring Promotion calls, which are keyed by
     * userName. The reply is read into ScoreBean, the same type the room, engineering and toilet
     * inspection score calls below return.
     */
    @FormUrlEncoded
    @POST("Promotion/GetQCFrontOfficeData")
    Observable<HttpResult<ScoreBean>> getQCFrontOfficeData(@Field("hotelCode") String hotelCode);

    /**
     * 获取该酒店是否开通促销及促销日期
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetOpenPromotionFlag")
    Observable<HttpResult<PromotionFlagBean>> getOpenPromotionFlag(@Field("userName") String userMobile);

    /**
     * 开启促销
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/OpenPromotion")
    Observable<HttpResult<OpenPromotionInfor>> openPromotion(@Field("hotelCode") String hotelCode,
                                                         @Field("userName") String userMobile);

    /**
     * 获取单页投放
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetSinglePageRelease")
    Observable<HttpResult<SinglePageIssueResultBean>> getSinglePageRelease(@Field("userName") String userMobile);

    /**
     * 获取签约优质客户
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetQualityCustomersVisit")
    Observable<HttpResult<QualityCustomersVisitBeanList>> getQualityCustomersVisit(@Field("userName") String userMobile);

    /**
     * 录入签约优质客户
     * @param userMobile
     * @param agentAgreementName
     * @param agentAgreementNo
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/AddQualityCustomersVisit")
    Observable<HttpResult<String>> addQualityCustomersVisit(@Field("userName") String userMobile, @Field("agentAgreementName") String agentAgreementName, @Field("agentAgreementNo") String agentAgreementNo);

    /**
     * 获取入职培训新员工信息
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetTeachingNewStarf")
    Observable<HttpResult<TeachNewEmployeeList>> getTeachingNewStarf(@Field("userName") String userMobile);

    /**
     * 录入入职培训新员工
     * @param userMobile
     * @param starfName
     * @param starfNo
     * @param teachingTime
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/AddTeachingNewStarf")
    Observable<HttpResult<String>> addTeachingNewStarf(@Field("userName") String userMobile,
                                                     @Field("starfName") String starfName,
                                                     @Field("starfNo") String starfNo,
                                                     @Field("teachingTime") String teachingTime);
    /**
     * 获取理论考试成绩
     * @param userMobile
     * @param position
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetTheoryTestScore")
    Observable<HttpResult<TheoryTestScoreBean>> getTheoryTestScore(@Field("userName") String userMobile,@Field("position") String position);

    /**
     * 获取下载app数量
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetFrontOfficeAppDownload")
    Observable<HttpResult<FrontOfficeAppDownloadBean>> getFrontOfficeAppDownload(@Field("userName") String userMobile);

    /**
     * 录入下载app数量
     * @param userMobile
     * @param cardNo
     * @param downloadTime
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/AddFrontOfficeAppDownload")
    Observable<HttpResult<String>> addFrontOfficeAppDownload(@Field("userName") String userMobile,
                                                           @Field("cardNo") String cardNo,
                                                           @Field("downloadTime") String downloadTime);
    /**
     * 获取人才培养列表
     * @param userMobile
     * @param position
     * @return
     */
    @FormUrlEncoded
    @POST("PromotionEx/GetTalentTraining")
    Observable<HttpResult<CultivationTalentsList>> getTalentTraining(@Field("userNo") String userMobile,@Field("position") String position);

    /**
     * 录入人才培养
     * @param userMobile
     * @param trainingName
     * @param trainingNo
     * @return
     */
    @FormUrlEncoded
    @POST("PromotionEx/AddTalentTraining")
    Observable<HttpResult<String>> addTalentTraining(@Field("userNo") String userMobile,
                                                   @Field("trainingName") String trainingName,
                                                   @Field("trainingNo") String trainingNo);

    /**
     * 获取入会会员卡销售张数、金额
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetFrontOfficeMemberCardSale")
    Observable<HttpResult<FrontOfficeMemberCardSaleBean>> getFrontOfficeMemberCardSale(@Field("userName") String userMobile);

    /**
     * 获取会员储值金额、张数
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetFrontOfficeMemberStoreValue")
    Observable<HttpResult<FrontOfficeMemberStoreValueBean>> getFrontOfficeMemberStoreValue(@Field("userName") String userMobile);

    /**
     * 获取营销回访信息
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetFrontOfficeCallBack")
    Observable<HttpResult<FrontOfficeCallBackBean>> getFrontOfficeCallBack(@Field("userName") String userMobile);

    /**
     * 员工促销点击
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("PromotionEx/PromotionClick")
    Observable<HttpResult<String>> promotionClick(@Field("userName") String userMobile);

    /**
     * 前台经理促销
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/FrontOfficeManagerPromotion")
    Observable<HttpResult<String>> frontOfficeManagerPromotion(@Field("userName") String userMobile);

    /**
     * 销售管理指南介绍
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetSalesManagementIndex")
    Observable<HttpResult<OpenPromotionInfor>> getSalesManagementIndex(@Field("userName") String userMobile);

    /**
     * 前台管理指南介绍
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetFrontOfficeManagementIndex")
    Observable<HttpResult<OpenPromotionInfor>> getFrontOfficeManagementIndex(@Field("userName") String userMobile);

    /**
     * 营销专员促销添加
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/SaleManagementPromotion")
    Observable<HttpResult<String>> saleManagementPromotion(@Field("userName") String userMobile);

    /**
     * 获取综合满意度
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetGuestSatisfaction")
    Observable<HttpResult<ScoreBean>> getGuestSatisfaction(@Field("userName") String userMobile,
                                                           @Field("hotelCode") String hotelCode);
    /**
     * 获取投诉率接口
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetComplaintRate")
    Observable<HttpResult<RateResultBean>> getComplaintRate(@Field("userName") String userMobile,
                                                            @Field("hotelCode") String hotelCode);
    /**
     * 获取签约有效协议数量接口
     * @param userMobile
     * @param password
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetEffectiveProtocolSign")
    Observable<HttpResult<EffectiveProtocolResultBean>> getEffectiveProtocolS(@Field("userName") String userMobile,
                                                                              @Field("password") String password,
                                                                              @Field("hotelCode") String hotelCode);
    /**
     * 获取目标预算达成率接口
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetTargetBudgetAchievementRate")
    Observable<HttpResult<RateResultBean>> getTargetBudgetAchievementRate(@Field("userName") String userMobile,
                                                                          @Field("hotelCode") String hotelCode);
    /**
     * 获取入住率接口
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetOccupancyRate")
    Observable<HttpResult<RateResultBean>> getOccupancyRate(@Field("userName") String userMobile,
                                                            @Field("hotelCode") String hotelCode);
    /**
     * 获取平均房价接口
     * @param userMobile
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetAveDisCount")
    Observable<HttpResult<AveDisCountBean>> getAveDisCount(@Field("userName") String userMobile,
                                                        @Field("hotelCode") String hotelCode);

    /**
     * 获取房间检查接口
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("PromotionEx/GetRoomInspection")
    Observable<HttpResult<ScoreBean>> getRoomInspection(@Field("hotelCode") String hotelCode);

    /**
     * 获取工程检查接口
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("PromotionEx/GetEngineeringInspection")
    Observable<HttpResult<ScoreBean>> getEngineeringInspection(@Field("hotelCode") String hotelCode);


    /**
     * 获取房间卫检合格率接口
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetRoomToiletCheckPassRate")
    Observable<HttpResult<ScoreBean>> getRoomToiletCheckPassRate(@Field("hotelCode") String hotelCode);
    /**
     * 获取房间管理检查接口
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetRoomManagementCheckPassRate")
    Observable<HttpResult<ScoreBean>> getRoomManagementCheckPassRate(@Field("hotelCode") String hotelCode);

    /**
     * 房间管理接口
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetRoomManagementIndex")
    Observable<HttpResult<OpenPromotionInfor>> getRoomManagementIndex(@Field("userName") String userMobile);

    /**
     * 获取房态检查接口
     * @param hotelCode
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetRoomCheckPassRate")
    Observable<HttpResult<RoomCheckPassRateBean>> getRoomCheckPassRate(@Field("hotelCode") String hotelCode);

    /**
     * 获取保洁管理接口
     * @param userMobile
     * @return
     */
    @FormUrlEncoded
    @POST("Promotion/GetRoomCleaning")
    Observable<HttpResult<RoomCleaningBean>>getRoomCleaning(@Field("userName") String userMobile);

    /**
     * 获取用户信息
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetHotelUser")
    Observable<PieceCountUsersBean>getHotelUser(@FieldMap Map<String,String> map);

    /**
     * 获取启动页图片
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Activity/getLoadingScreen")
    Observable<LoadingScreenBean>getLoadingScreen(@FieldMap Map<String,String> map);

    /**
     * 获取广告页图片
     * @return
     */
    @FormUrlEncoded
    @POST("Activity/getBannerNew")
    Observable<BannerBean>getBannerNew(@FieldMap  Map<String,String> map);

    /**
     * 启动页点击后获取的详情
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Activity/getLoadingScreenDetail")
    Observable<LoadingScreenDetailBean>getLoadingScreenDetail(@FieldMap Map<String,String> map);

    /**
     * 获取短信验证码
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Login/getQuickLoginValidateCode")
    Observable<MessBean>getQuickLoginValidateCode(@FieldMap Map<String,String> map);

    /**
     * 用户身份验证
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Login/userAuthentication")
    Observable<Boolean>userAuthentication(@FieldMap Map<String,String> map);



    /**
     * 获取图形验证码
     * @param map
     * @return
     */

    @FormUrlEncoded
    @POST("PictureCode/getPictureCode")
    Observable<PictureCodeBean>getPictureCode(@FieldMap Map<String,String> map);

    /**
    * 首页日志
    */
    @FormUrlEncoded
    @POST("Hotel/HomePageLog")
    Observable<CommBean> HomePageLog(@FieldMap Map<String, String> map);
    /**
     * 添加工程维修记录(提交任务)
     */
    @Multipart
    @POST("RoomCleaning/SubmitEngineeringRepairInfo")
    Observable<CommBean> SubmitEngineeringRepairInfo(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 获取工程维修记录列表
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetEngineeringRepairList")
    Observable<RepairBean> GetEngineeringRepairList(@FieldMap Map<String, String> map);

    /**
     * 获取房间巡查清单
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetCheckEngineeringRepairList")
    Observable<RepairBean> GetCheckEngineeringRepairList(@FieldMap Map<String, String> map);

    /**
     * 获取房态变更信息
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomStatusChangeInfo")
    Observable<RoomStateBean> GetRoomStatusChangeInfo(@FieldMap Map<String, String> map);

    /**
     * 获取开始清扫时间
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetStartCleaningTime")
    Observable<StartCleaningTimeBean> GetStartCleaningTime(@FieldMap Map<String, String> map);

    /**
     * 获取保洁区域信息
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomCleaningIndex")
    Observable<ShowAreaBean> GetCheckAreaList(@FieldMap Map<String, String> map);

    /**
     * 保洁提交任务
     */
    @FormUrlEncoded
    @POST("RoomCleaning/SubmitCheckRoomCleaning")
    Observable<SCResultBean> SubmitCheckRoomCleaning(@FieldMap Map<String, String> map);

    /**
     * 已检免打扰房接口（楼层检查）
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetNoDisturbingRoomList")
    Observable<DNDRoomListResponseListModel> GetNoDisturbingRoomList(@FieldMap Map<String, String> map);

    /**
     * 免打扰房间操作接口
     */
    @FormUrlEncoded
    @POST("RoomCleaning/SetNoDisturbingRoom")
    Observable<InsertOrDeleteDNDResponseModel> SetNoDisturbingRoom(@FieldMap Map<String, String> map);

    /**
     * 巡查单个房间文本与图片信息接口
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetCheckImgAndRemark")
    Observable<RemarkAndImgBean> GetCheckImgAndRemark(@FieldMap Map<String, String> map);

    /**
     * 保存巡查房间文本及图片信息
     */
    @FormUrlEncoded
    @POST("RoomCleaning/SaveCheckRoomCleaningImgAndRemark")
    Observable<CommBean> saveImgAndRemark(@FieldMap Map<String, String> map);

    /**
     * 查询某个员工房间区域信息及完成信息（领班）
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetOnePersonRoomInfoList")
    Observable<PersionCheckBean> GetOnePersonRoomInfoList(@FieldMap Map<String, String> map);

    /**
     * 房间领用任务接口
     */
    @FormUrlEncoded
    @POST("RoomCleaning/AllocatingTask")
    Observable<CommBean> AllocatingTask(@FieldMap Map<String, String> map);

    /**
     * 查询房间巡查状态及是否领用
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetUnderCheckRoomInfoNew")
    Observable<FloorBean> GetUnderCheckRoomInfo(@FieldMap Map<String, Object> map);

    /**
     * 查询房间分配任务及完成情况
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetAssignRoomStatistics")
    Observable<RoomStatisticsBean> GetAssignRoomStatistics(@FieldMap Map<String, String> map);

    /**
     * 查询领班、经理、店长领取死房信息
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetLeaderCheckRoomInfoListNew")
    Observable<FloorBean> GetLeaderCheckRoomInfoList(@FieldMap Map<String, String> map);

    /**
     * 取消分配任务
     */
    @FormUrlEncoded
    @POST("RoomCleaning/CancelTaskByAssignPerson")
    Observable<CommBean> CancelTaskByAssignPerson(@FieldMap Map<String, String> map);

    /**
     * (竞争折线图/住客评分等综合数据图)
     */
    @FormUrlEncoded
    @POST("Hotel/GetNearbyHotel")
    Observable<NearbyHotelBean> GetNearbyHotel(@FieldMap Map<String, String> map);

    /**
     * (综合数据列表视图)
     */
    @FormUrlEncoded
    @POST("Hotel/GetNearbyHotelTwo")
    Observable<NearbyHotelTwoBean> GetNearbyHotelTwo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("Hotel/GetFirstPageNote")
    Observable<FirstPageNoteBean> GetFirstPageNote(@FieldMap Map<String, String> map);

    /**
     * Lives under the Hotel/ prefix and is distinct from GetHotelListJMSSelfCheck, whose bare
     * GetHotelList path resolves directly under the base URL and returns a different model.
     * Retrofit rejects a field map that holds a null key or null value with
     * IllegalArgumentException, so callers must leave out absent entries rather than putting null.
     */
    @FormUrlEncoded
    @POST("Hotel/GetHotelList")
    Observable<HotelListInfoBean> GetHotelList(@FieldMap Map<String, String> map);

    /**
     * Reads room statistics into HotelNumBean. Any filter, such as a date, must be an entry of the
     * map, and its text format is whatever the caller writes into the string value.
     */
    @FormUrlEncoded
    @POST("Hotel/GetRoomStatisticsByDate")
    Observable<HotelNumBean> GetRoomStatisticsByDate(@FieldMap Map<String, String> map);

    /**
     * 店长提交全部检查
     */
    @FormUrlEncoded
    @POST("Manager/SubmitAll")
    Observable<CommBean> SubmitAll(@FieldMap Map<String, String> map);

    /**
     * Lists check categories as CheckCategorysBean. GetCheckResultCategorys returns the same bean,
     * so any change to that class must fit both replies.
     */
    @FormUrlEncoded
    @POST("Manager/GetCheckCategorys")
    Observable<CheckCategorysBean> GetCheckCategorys(@FieldMap Map<String, String> map);

    /**
     * The method name is shorter than the Manager/GetHotelManagerCheckCommentAndPics path it posts
     * to. GetCheckResultCommentAndPics is the result-side call that returns the same
     * CheckCommentAndPicsBean.
     */
    @FormUrlEncoded
    @POST("Manager/GetHotelManagerCheckCommentAndPics")
    Observable<CheckCommentAndPicsBean> GetCheckCommentAndPics(@FieldMap Map<String, String> map);

    /**
     * Reads check information into CheckInfoBean. Like the other Manager calls, it reports a
     * failed request only through the Observable's error path.
     */
    @FormUrlEncoded
    @POST("Manager/GetCheckInfo")
    Observable<CheckInfoBean> GetCheckInfo(@FieldMap Map<String, String> map);

    /**
     * Result-side counterpart of GetCheckCategorys. Both parse into CheckCategorysBean, so editing
     * that bean changes what both calls deliver.
     */
    @FormUrlEncoded
    @POST("Manager/GetCheckResultCategorys")
    Observable<CheckCategorysBean> GetCheckResultCategorys(@FieldMap Map<String, String> map);

    /**
     * Result-side counterpart of GetCheckCommentAndPics. It shares CheckCommentAndPicsBean, so any
     * field added to that bean must make sense for both replies.
     */
    @FormUrlEncoded
    @POST("Manager/GetHotelManagerCheckResultCommentAndPics")
    Observable<CheckCommentAndPicsBean> GetCheckResultCommentAndPics(@FieldMap Map<String, String> map);

    /**
     * Reads the category index of a manager check into CategoryDetailBean.
     */
    @FormUrlEncoded
    @POST("Manager/GetHotelManagerCheckIndex")
    Observable<CategoryDetailBean> GetHotelManagerCheckIndex(@FieldMap Map<String, String> map);

    /**
     * The reply shares CategoryDetailBean with GetHotelManagerCheckIndex.
     */
    @FormUrlEncoded
    @POST("Manager/GetHotelManagerCheckResultIndex")
    Observable<CategoryDetailBean> GetHotelManagerCheckResultIndex(@FieldMap Map<String, String> map);

    /**
     * Submits a check result as form fields. The reply is the generic CommBean that most submit
     * calls here use, not a check-specific bean, so the stored result itself does not come back in
     * this response.
     */
    @FormUrlEncoded
    @POST("Manager/SubmitCheckResult")
    Observable<CommBean> SubmitCheckResult(@FieldMap Map<String, String> map);

    /**
     * Submits comments and pictures as URL-encoded form fields, not multipart. Pictures can
     * therefore only travel as text values inside the map, never as file parts.
     */
    @FormUrlEncoded
    @POST("Manager/SubmitCommentAndPics")
    Observable<CommBean> SubmitCommentAndPics(@FieldMap Map<String, String> map);

    /**
     * 房间价设列表
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetRoomPriceList")
    Observable<RoomPriceList> GetRoomPriceList(@FieldMap Map<String, String> map);

    /**
     * (查询员工月任务数量及完成数量)
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetAssignRoomInfoDetailOfAPerson")
    Observable<PieceCountDetail2Bean> GetAssignRoomInfoDetailOfAPerson(@FieldMap Map<String, String> map);

    /**
     * 查询客户房价信息（房价调整客户线上提交）
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetNextDayRoomPrice")
    Observable<NextDayRoomPrice> GetNextDayRoomPrice(@FieldMap Map<String, String> map);

    /**
     * 查询房间价设信息（调价，提交，核对，查看方案）
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetAnnexListByBasicGuid")
    Observable<AnnexListByBasicGuidBean> GetAnnexListByBasicGuid(@FieldMap Map<String, String> map);

    /**
     * 提交房间价设活动或标准价格及方案信息
     */
    @Multipart
    @POST("RoomPriceAdjust/SubmitRoomPrice")
    Observable<CommBean> SubmitRoomPrice(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 价设新增时获取所有房型接口
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetRoomTypeByHotelCode")
    Observable<RoomTypeNewBean> GetRoomTypeByHotelCode(@FieldMap Map<String, String> map);

    /**
     * 核对房间价设信息（核对完成或退回修改）
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/SubmitCheckByGuid")
    Observable<CommBean> SubmitCheckByGuid(@FieldMap Map<String, String> map);

    /**
     * 查询海外币种类型接口
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetCurrencyTypeList")
    Observable<CurrencyTypeLis> GetCurrencyTypeList(@FieldMap Map<String, String> map);

    /**
     * 开启房间价设中活动或者标准价格模块
     */
    @FormUrlEncoded
    @POST("RoomPriceAdjust/GetPriceAdjustmentSchemeList")
    Observable<PriceAdjustmentSchemeList> GetPriceAdjustmentSchemeList(@FieldMap Map<String, String> map);

    /**
     * Reads the agent hotel list into AgentHotelListBean. GetIsPriceDrop below parses its reply
     * into the same bean.
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/GetAgentHotelList")
    Observable<AgentHotelListBean> GetAgentHotelList(@FieldMap Map<String, String> map);

    /**
     * Reads the room types of an agent hotel into AgentRoomListBean.
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/GetAgentRoomTypeList")
    Observable<AgentRoomListBean> GetAgentRoomTypeList(@FieldMap Map<String, String> map);

    /**
     * Reads the inversion detail list. The reply type is AgentRoomPriceListBean.
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/GetInversionDetailList")
    Observable<AgentRoomPriceListBean> GetInversionDetailList(@FieldMap Map<String, String> map);

    /**
     * Takes a map of Object values, so numbers or booleans can be put in directly. Unless a
     * converter factory supplies its own string conversion, Retrofit turns each value into text
     * with toString before form-encoding; for example, an Integer 3 is sent as "3".
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/GetIsPriceDrop")
    Observable<AgentHotelListBean> GetIsPriceDrop(@FieldMap Map<String, Object> map);

    /**
     * Returns the OPMS CommonBean rather than the CommBean that most submit calls use. A caller
     * checking for success must therefore read that bean's own fields.
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/SubmitBoundRoomType")
    Observable<CommonBean> SubmitBoundRoomType(@FieldMap Map<String, String> map);

    /**
     * Room-type check submission. It has the same form-encoded shape and the same CommonBean reply
     * as SubmitBoundRoomType.
     */
    @FormUrlEncoded
    @POST("RoomPriceManage/SubmitRoomTypeCheck")
    Observable<CommonBean> SubmitRoomTypeCheck(@FieldMap Map<String, String> map);

    /**
     * 查询领班任务信息
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomAssignInfoListNew")
    Observable<FloorBean> GetRoomAssignInfoList(@FieldMap Map<String, Object> map);

    /**
     * 查询自身房价信息
     */
    @FormUrlEncoded
    @POST("RoomRate/GetRoomRateInfo")
    Observable<RoomRateInfoBean> GetRoomRateInfo(@FieldMap Map<String, String> map);

    /**
     * 查询的是竞争对手的信息
     */
    @FormUrlEncoded
    @POST("RoomRate/GetRoomRateInfoProcess")
    Observable<RoomRateInfoBean> GetRoomRateInfoProcess(@FieldMap Map<String, String> map);

    /**
     * 添加坐标
     */
    @FormUrlEncoded
    @POST("AddCoordinate")
    Observable<CommonBean> AddCoordinate(@FieldMap Map<String, String> map);

    /**
     * 查询是否开启房间价设功能
     */
    @FormUrlEncoded
    @POST("RoomRate/IsOpenRoomRateAdjust")
    Observable<OpenRoomRateAdjustBean> IsOpenRoomRateAdjust(@FieldMap Map<String, Object> map);

    /**
     * 查询酒店基础信息
     */
    @FormUrlEncoded
    @POST("RoomRate/GetSomeHotelBaseInfo")
    Observable<SomeHotelBaseInfoBean> GetSomeHotelBaseInfo(@FieldMap Map<String, String> map);

    /**
     * 提交房间价设信息
     */
    @FormUrlEncoded
    @POST("RoomRate/SubmitRoomPriceInfo")
    Observable<CommBean> SubmitRoomPriceInfo(@FieldMap Map<String, String> map);

    /**
     * 获取价设比较信息
     */
    @FormUrlEncoded
    @POST("RoomRate/GetCompareInfo")
    Observable<CompareInfoBean> GetCompareInfo(@FieldMap Map<String, String> map);

    /**
     * 获取房价调整方案信息(RM)
     */
    @FormUrlEncoded
    @POST("RoomRate/GetPriceAdjustmentScheme")
    Observable<PriceAdjustmentSchemeBean> GetPriceAdjustmentScheme(@FieldMap Map<String, String> map);

    /**
     * 查询员工房间情况
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomInfoDetailOfAPerson")
    Observable<PieceCountDetail2Bean> GetRoomInfoDetailOfAPerson(@FieldMap Map<String, String> map);

    /**
     * 查询大区经理检查的检查次数、发现问题的次数接口
     */
    @FormUrlEncoded
    @POST("Manager/GetDistrictManagerCheckInfo")
    Observable<CheckNumBean> GetDistrictManagerCheckInfo(@FieldMap Map<String, String> map);

    /**
     * 查询大区经理检查的检查次数、发现问题的次数接口(详情)
     */
    @FormUrlEncoded
    @POST("Manager/GetDistrictManagerCheckInfoDetail")
    Observable<CheckNumListBean> GetDistrictManagerCheckInfoDetail(@FieldMap Map<String, String> map);

    /**
     * 撤回房间价设
     */
    @FormUrlEncoded
    @POST("RoomRate/RecallRoomRateProcess")
    Observable<CommBean> RecallRoomRateProcess(@FieldMap Map<String, String> map);

    /**
     * 通过酒店编号匹配员工
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetHotelUser")
    Observable<PieceCountUsersBean> GetHotelUser(@FieldMap Map<String, String> map);

    /**
     * Reads a hotel's room assignment records into EasyHistoryCleanersBean.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetHotelRoomAssignInfo")
    Observable<EasyHistoryCleanersBean> GetHotelRoomAssignInfo(@FieldMap Map<String, String> map);

    /**
     * Reads the rooms of a hotel into HotelRoomInfo. UpdateRoomStatus below is the write call on
     * the same RoomCleaning controller.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetHotelRoomInfo")
    Observable<HotelRoomInfo> GetHotelRoomInfo(@FieldMap Map<String, String> map);

    /**
     * Writes a room status. Only the generic CommBean comes back, so the caller receives no
     * updated room data from this call and must read it again if it needs it.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/UpdateRoomStatus")
    Observable<CommBean> UpdateRoomStatus(@FieldMap Map<String, String> map);

    /**
     * (工程模板 显示图片和备注)
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetImgAndRemark")
    Observable<PCRemarkAndImgBean> GetImgAndRemark(@FieldMap Map<String, Object> map);

    /**
     * 保存图片和备注
     */
    @FormUrlEncoded
    @POST("RoomCleaning/InsertRoomRepaire")
    Observable<CommBean> InsertRoomRepaire(@FieldMap Map<String, String> map);

    /**
     * 获取季度巡查房间表
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetLeaderCheckRoom")
    Observable<PieceCountDetailBean> GetLeaderCheckRoom(@FieldMap Map<String, String> map);

    /**
     * 查询员工某天房间情况
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomInfoAMonthOfAPerson")
    Observable<PieceCountDetail2Bean> GetRoomInfoADayOfAPerson(@FieldMap Map<String, String> map);

    /**
     * 查询员工月房间情况
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomInfoAMonthOfAPerson")
    Observable<PieceCountDetailBean> GetRoomInfoAMonthOfAPerson(@FieldMap Map<String, String> map);

    /**
     * 根据月份查询出任务详情
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetLeaderCheckRoomDetail")
    Observable<PieceCountDetail2Bean> GetLeaderCheckRoomDetail(@FieldMap Map<String, String> map);

    /**
     * 查询员工详情
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetEmployDetail")
    Observable<EmployDetailBean> GetEmployDetail(@FieldMap Map<String, String> map);

    /**
     * Reads one hotel's employment detail in the RoomRobbing area into HotelEmployDetailBean.
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetHotelEmployDetail")
    Observable<HotelEmployDetailBean> GetHotelEmployDetail(@FieldMap Map<String, String> map);

    /**
     * Reads the hotel employment list into HotelEmployListBean, the list-side partner of
     * GetHotelEmployDetail.
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetHotelEmployList")
    Observable<HotelEmployListBean> GetHotelEmployList(@FieldMap Map<String, String> map);

    /**
     * 申请抢单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/SaveRoomRobOrderState")
    Observable<CommBean> SaveRoomRobOrderState(@FieldMap Map<String, String> map);

    /**
     * 我发布的抢单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMyPublish")
    Observable<MyPublishBean> GetMyPublish(@FieldMap Map<String, String> map);

    /**
     * 抢单添加评论
     */
    @FormUrlEncoded
    @POST("RoomRobbing/AddComment")
    Observable<CommBean> AddComment(@FieldMap Map<String, String> map);

    /**
     * 发布订单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/PublishOrder")
    Observable<CommBean> PublishOrder(@FieldMap Map<String, String> map);

    /**
     * 我发布的抢单详情
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMyPublishDetail")
    Observable<MyPublishDetailBean> GetMyPublishDetail(@FieldMap Map<String, String> map);

    /**
     * 我抢的单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMyOrder")
    Observable<MyOrderBean> GetMyOrder(@FieldMap Map<String, String> map);

    /**
     * 拼单列表
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetSpellList")
    Observable<SpellListBean> GetSpellList(@FieldMap Map<String, String> map);

    /**
     * 我的订单详情
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMyOrderDetail")
    Observable<MyOrderDetailBean> GetMyOrderDetail(@FieldMap Map<String, String> map);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/DeleteOrder")
    Observable<CommBean> DeleteOrder(@FieldMap Map<String, Object> map);

    /**
     * Reads the user's employment entries into MyEmployPlusBean. The user is whatever the map
     * entries identify; this method sends no header of its own.
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMyEmploy")
    Observable<MyEmployPlusBean> GetMyEmploy(@FieldMap Map<String, String> map);

    /**
     * 新增订单
     */
    @FormUrlEncoded
    @POST("RoomRobbing/SaveOrder")
    Observable<CommBean> SaveOrder(@FieldMap Map<String, String> map);

    /**
     * 收藏/我的
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetMySave")
    Observable<MySaveBean> GetMySave(@FieldMap Map<String, String> map);

    /**
     * Reads one person's room assignments for a period into EasyHistoryDateBean. Any person or
     * period filter travels as a map entry.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetRoomAssignInfoAMonthOfAPerson")
    Observable<EasyHistoryDateBean> GetRoomAssignInfoAMonthOfAPerson(@FieldMap Map<String, String> map);

    /**
     * Reads daily-use detail into GoodsCountBean, the same type GetDailyUseInfo returns, while
     * GetDailyUseDetailNew returns GoodsRoomDetailBean instead.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetDailyUseDetail")
    Observable<GoodsCountBean> GetDailyUseDetail(@FieldMap Map<String, String> map);

    /**
     * Reads the daily-use list into ExpandRoomCleanBean.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetDailyuseList")
    Observable<ExpandRoomCleanBean> GetDailyuseList(@FieldMap Map<String, String> map);

    /**
     * Reads daily-use room information into GoodsRoomBean.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetDailyUseRoomInfo")
    Observable<GoodsRoomBean> GetDailyUseRoomInfo(@FieldMap Map<String, String> map);

    /**
     * Shares GoodsCountBean with GetDailyUseDetail, so the two calls differ only in their path and
     * in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetDailyUseInfo")
    Observable<GoodsCountBean> GetDailyUseInfo(@FieldMap Map<String, String> map);
    /**
     * 查询日用品使用详情
     */
    @FormUrlEncoded
    @POST("RoomCleaning/GetDailyUseDetailNew")
    Observable<GoodsRoomDetailBean> GetDailyUseDetailNew(@FieldMap Map<String, String> map);

    /**
     * 抢单评论历史记录
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetCommentHistory")
    Observable<CommentHistoryBean> GetCommentHistory(@FieldMap Map<String, String> map);

    /**
     * 抢单-抢房-查看附近房间
     */
    @FormUrlEncoded
    @POST("RoomRobbing/GetNearbyHotels")
    Observable<RoomNearbyHotelBean> GetNearbyHotels(@FieldMap Map<String, String> map);

    /**
     * 周边酒店详情--住客评分
     */
    @FormUrlEncoded
    @POST("Hotel/GetHotelBusinessData")
    Observable<HotelListDetailsBean> GetHotelBusinessData(@FieldMap Map<String, String> map);

    //查询酒店价格预测汇总信息
    @Headers("Referer:greensec")
    @POST("service/api/PriceForecastHotel/GetForecastHotelSummaryInfos")
    Observable<HotelPriceBean> GetForecastHotelSummaryInfos(@Body RequestBody body);

    /**
     * Like GetForecastHotelSummaryInfos, this call sends a prebuilt RequestBody unchanged along
     * with a fixed Referer header. The caller alone chooses the body's media type and content. The
     * path ends in Temp, while the method name does not.
     */
    @Headers("Referer:greensec")
    @POST("GTHotelReport/api/NearByHotel/GetNearByHotelInfosTemp")
    Observable<NearbyHotelDataBean> GetNearByHotelInfos(@Body RequestBody body);

    /**
     * Reads nearby users into NearWorkersBean.
     */
    @FormUrlEncoded
    @POST("Hotel/GetNearbyUser")
    Observable<NearWorkersBean> GetNearbyUser(@FieldMap Map<String, String> map);

    /**
     * Reads today's sales-daily records into DailyNewBean, the same type GetAllByWhereForHotel
     * returns.
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetSalesDailyAllToday")
    Observable<DailyNewBean> GetSalesDailyAllToday(@FieldMap Map<String, String> map);

    /**
     * 关键词搜索
     */
    @FormUrlEncoded
    @POST("RoomRate/KeySearch")
    Observable<KeySearchBean> KeySearch(@FieldMap Map<String, String> map);

    /**
     * Takes an Object-valued map, so an id may be put in as a number and is sent as its toString
     * text. The reply is StatusIdBean.
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetStatusById")
    Observable<StatusIdBean> GetStatusById(@FieldMap Map<String, Object> map);

    /**
     * 销售清单主页待处理列表
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetSalesDailyMainListNew")
    Observable<DailyMainListNewBean> GetSalesDailyMainListNew(@FieldMap Map<String, String> map);

    /**
     * 查询一个客户一天非完成的跟进记录
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetSalesDailyOfAPersonOneDay")
    Observable<DailyBean> GetSalesDailyOfAPersonOneDay(@FieldMap Map<String, String> map);

    /**
     * 查询会议列表
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetMeetingList")
    Observable<MeetingListBean> GetMeetingList(@FieldMap Map<String, String> map);

    /**
     * 销售管理视图查询销售人员的今天跟进情况
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetOnePersonOneDaySalesDaily")
    Observable<OnePersonOneDaySalesDailyBean> GetOnePersonOneDaySalesDaily(@FieldMap Map<String, Object> map);

    /**
     * 查询单个协议基础信息
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetAgreementInfo")
    Observable<AgreementInfoBean> GetAgreementInfo(@FieldMap Map<String, String> map);

    /**
     * 加盟服务主页信息
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetFranchiseeServiceInfo")
    Observable<FranchiseeServiceInfoBean> GetFranchiseeServiceInfo(@FieldMap Map<String, String> map);

    /**
     * 查询地区信息
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetHotelArea")
    Observable<HotelAreaBean> GetHotelArea(@FieldMap Map<String, String> map);

    /**
     * 模糊查询酒店
     */
    @FormUrlEncoded
    @POST("FranchiseeService/FuzzyMatching")
    Observable<FuzzyMatchingBean> FuzzyMatching(@FieldMap Map<String, String> map);

    /**
     * Reads signing detail into SignDetailBean. GetSignInfo and GetSignList read the same
     * FranchiseeService area into different beans.
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetSignDetail")
    Observable<SignDetailBean> GetSignDetail(@FieldMap Map<String, String> map);

    /**
     * Reads sign-in information into SignInDetailBean.
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetSignInfo")
    Observable<SignInDetailBean> GetSignInfo(@FieldMap Map<String, String> map);

    /**
     * Reads the sign-in list into SignInListBean.
     */
    @FormUrlEncoded
    @POST("FranchiseeService/GetSignList")
    Observable<SignInListBean> GetSignList(@FieldMap Map<String, String> map);

    /**
     * Multipart upload. Each part-map entry becomes a part named by its key that carries the
     * RequestBody's own content type, and one extra raw file part is added. Retrofit leaves the
     * file part out when it is null.
     */
    @Multipart
    @POST("FranchiseeService/SignOne")
    Observable<CommBean> SignOne(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Second signing step, with the same multipart shape as SignOne. Nothing in this interface
     * makes SignOne run first; any ordering is up to the caller.
     */
    @Multipart
    @POST("FranchiseeService/SignTwo")
    Observable<CommBean> SignTwo(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 查询所有的供应商的文件信息
     */
    @FormUrlEncoded
    @POST("SupplierInfo/GetSupplierInfoFile")
    Observable<SupplierBean> GetSupplierInfoFile(@FieldMap Map<String, Object> map);

    /**
     * 查询部门通讯录
     */
    @FormUrlEncoded
    @POST("PhoneBook/GetDepartmentList")
    Observable<DepartMentContractBean> GetDepartmentList(@FieldMap Map<String, String> map);

    /**
     * 添加反馈
     */
    @Multipart
    @POST("Feedback/AddFeedbackNew")
    Observable<CommBean> AddFeedbackNew(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Sends a feedback comment as form fields, unlike AddFeedbackNew, which is multipart so that
     * it can carry a file.
     */
    @FormUrlEncoded
    @POST("Feedback/AddFeedbackComment")
    Observable<CommBean> AddFeedbackComment(@FieldMap Map<String, String> map);

    /**
     * Reads feedback categories into FeedbackCategoryBean.
     */
    @FormUrlEncoded
    @POST("Feedback/GetFeedbackCategory")
    Observable<FeedbackCategoryBean> GetFeedbackCategory(@FieldMap Map<String, String> map);

    /**
     * Reads a feedback item's progress into FeedBackScheduleBean. GetUnHandleFeedbackDetail
     * returns the to-do variant, FeedBackScheduleToDoBean.
     */
    @FormUrlEncoded
    @POST("Feedback/GetFeedbackSchedule")
    Observable<FeedBackScheduleBean> GetFeedbackSchedule(@FieldMap Map<String, String> map);

    /**
     * Reads feedback raised by the user into FeedBackMyBean. Which user this is depends only on
     * the map entries.
     */
    @FormUrlEncoded
    @POST("Feedback/GetMyFeedback")
    Observable<FeedBackMyBean> GetMyFeedback(@FieldMap Map<String, String> map);

    /**
     * Reads unhandled feedback into FeedBackToDoBean.
     */
    @FormUrlEncoded
    @POST("Feedback/GetMyUnHandleFeedback")
    Observable<FeedBackToDoBean> GetMyUnHandleFeedback(@FieldMap Map<String, String> map);

    /**
     * Reads the count of unhandled feedback into UnHandleCountBean. Since the count is not
     * returned by the handling calls, a fresh call is needed after any change.
     */
    @FormUrlEncoded
    @POST("Feedback/GetUnHandleCount")
    Observable<UnHandleCountBean> GetUnHandleCount(@FieldMap Map<String, String> map);

    /**
     * Reads the detail of one unhandled feedback item into FeedBackScheduleToDoBean.
     */
    @FormUrlEncoded
    @POST("Feedback/GetUnHandleFeedbackDetail")
    Observable<FeedBackScheduleToDoBean> GetUnHandleFeedbackDetail(@FieldMap Map<String, String> map);

    /**
     * Reads answers for the question-and-answer area into AnswerList.
     */
    @FormUrlEncoded
    @POST("QuestionAnswer/GetAnswerList")
    Observable<AnswerList> GetAnswerList(@FieldMap Map<String, String> map);

    /**
     * Reads questions into QuestionList.
     */
    @FormUrlEncoded
    @POST("QuestionAnswer/GetQuestionList")
    Observable<QuestionList> GetQuestionList(@FieldMap Map<String, String> map);

    /**
     * Reads the number of items waiting for checking. The reply type is WaitChecjCount, spelled as
     * declared.
     */
    @FormUrlEncoded
    @POST("QuestionAnswer/GetWaitCheckCount")
    Observable<WaitChecjCount> GetWaitCheckCount(@FieldMap Map<String, String> map);

    /**
     * Records an answer verification. Only the generic CommBean comes back.
     */
    @FormUrlEncoded
    @POST("QuestionAnswer/SaveAnswerVerified")
    Observable<CommBean> SaveAnswerVerified(@FieldMap Map<String, String> map);

    /**
     * Verifies a question and saves a reply in one request, so both outcomes are reported through
     * a single CommBean.
     */
    @FormUrlEncoded
    @POST("QuestionAnswer/SaveQuestionVerifiedAndReply")
    Observable<CommBean> SaveQuestionVerifiedAndReply(@FieldMap Map<String, String> map);

    /**
     * 检查销售日报信息
     */
    @FormUrlEncoded
    @POST("SalesDaily/CheckASalesDailyInfo")
    Observable<CommBean> CheckASalesDailyInfo(@FieldMap Map<String, Object> map);

    /**
     * 录入员工信息
     */
    @FormUrlEncoded
    @POST("RoomRobbing/InsertEmployeeInfos")
    Observable<CommBean> InsertEmployeeInfos(@FieldMap Map<String, String> map);

    /**
     * 检查销售日报信息
     */
    @FormUrlEncoded
    @POST("SalesDaily/CheckSalesDailyInfoNew")
    Observable<CommBean> CheckSalesDailyInfoNew(@FieldMap Map<String, String> map);

    /**
     * 查询下周数据
     */
    @FormUrlEncoded
    @POST("BreakfastManage/GetNextWeekData")
    Observable<NextWeekDataBean> GetNextWeekData(@FieldMap Map<String, Object> map);

    /**
     * (查询当前日期截止到周日的一周日期)
     */
    @FormUrlEncoded
    @POST("BreakfastManage/GetThisWeekData")
    Observable<ThisWeekDataBean> GetThisWeekData(@FieldMap Map<String, Object> map);

    /**
     * (查询当前酒店所有早餐发放的数量)
     */
    @FormUrlEncoded
    @POST("BreakfastReservation/GetBreakfastTicketStatistics")
    Observable<BreakNumBean> GetBreakfastTicketStatistics(@FieldMap Map<String, String> map);

    /**
     * (查询早餐预定的具体信息(例如:数量 , 房间 , 名字 , 时间 , 操作人))
     */
    @FormUrlEncoded
    @POST("BreakfastReservation/GetBreakfastUseDetail")
    Observable<BreakfastRecordBean> GetBreakfastUseDetail(@FieldMap Map<String, String> map);

    /**
     * (根据选择的日期加载菜单模版数据)
     */
    @FormUrlEncoded
    @POST("BreakfastManage/GetMenuEditorData")
    Observable<MenuEditorDataBean> GetMenuEditorData(@FieldMap Map<String, String> map);

    /**
     * (保存菜单模版数据)
     */
    @FormUrlEncoded
    @POST("BreakfastManage/SaveMenuEditorData")
    Observable<CommBean> SaveMenuEditorData(@FieldMap Map<String, String> map);

    /**
     * (根据选择时间复制被预约时间的早餐信息)
     */
    @FormUrlEncoded
    @POST("BreakfastManage/CopyDataByDay")
    Observable<CommBean> CopyDataByDay(@FieldMap Map<String, String> map);

    /**
     * (根据选择时间复制被预约周的早餐信息)
     */
    @FormUrlEncoded
    @POST("BreakfastManage/CopyDataByweek")
    Observable<CommBean> CopyDataByweek(@FieldMap Map<String, Object> map);

    /**
     * 按条件查询酒店销售日报
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetAllByWhereForHotel")
    Observable<DailyNewBean> GetAllByWhereForHotel(@FieldMap Map<String, String> map);

    /**
     * 删除销售清单一条数据
     */
    @FormUrlEncoded
    @POST("SalesDaily/DeleteSalesDailyInfo")
    Observable<CommBean> DeleteSalesDailyInfo(@FieldMap Map<String, String> map);

    /**
     * 提交今日销售日报
     */
    @FormUrlEncoded
    @POST("SalesDaily/SubmitTodaySalesDailyInfo")
    Observable<CommBean> SubmitTodaySalesDailyInfo(@FieldMap Map<String, String> map);

    /**
     * 从会议纪要添加销售跟进信息到清单
     */
    @FormUrlEncoded
    @POST("SalesDaily/AddMinutes")
    Observable<CommBean> AddMinutes(@FieldMap Map<String, String> map);

    /**
     * 提交单条会议纪要
     */
    @FormUrlEncoded
    @POST("SalesDaily/ModifyMinutes")
    Observable<CommBean> ModifyMinutes(@FieldMap Map<String, String> map);

    /**
     * 提交工作总结
     */
    @FormUrlEncoded
    @POST("SalesDaily/AddWorkSummary")
    Observable<CommBean> AddWorkSummary(@FieldMap Map<String, String> map);

    /**
     * 修改工作总结
     */
    @FormUrlEncoded
    @POST("SalesDaily/ModifyWorkSummary")
    Observable<CommBean> ModifyWorkSummary(@FieldMap Map<String, String> map);

    /**
     * 保存位置
     */
    @FormUrlEncoded
    @POST("Hotel/AddLocalPosition")
    Observable<CommBean> AddLocalPosition(@FieldMap Map<String, String> map);

    /**
     * Posts to the same Hotel/AddLocalPosition path as AddLocalPosition above. Only the reply
     * parsing differs: this method reads the OPMS CommonBean instead of CommBean, so callers pick
     * the method whose bean they inspect.
     */
    @FormUrlEncoded
    @POST("Hotel/AddLocalPosition")
    Observable<CommonBean> AddLocalPosition1(@FieldMap Map<String, String> map);

    /**
     * 添加价设
     */
    @FormUrlEncoded
    @POST("RoomRate/AddPriceSet")
    Observable<PriceSetBean> AddPriceSet(@FieldMap Map<String, String> map);

    /**
     * 添加回访记录
     */
    @Multipart
    @POST("SalesDaily/AddReturnVisit")
    Observable<CommBean> AddReturnVisit(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Reads company information for a client visit into GetCompanyInfoResponseModel.
     */
    @FormUrlEncoded
    @POST("VisitingClients/GetCompanyInfo")
    Observable<GetCompanyInfoResponseModel> GetCompanyInfo(@FieldMap Map<String, String> map);

    /**
     * Submits a visit as form fields and reads SubmitVisitingResponseModel. GetVisitingList and
     * GetVisitingDetails below read stored visits back.
     */
    @FormUrlEncoded
    @POST("VisitingClients/SubmitVisiting")
    Observable<SubmitVisitingResponseModel> SubmitVisiting(@FieldMap Map<String, String> map);

    /**
     * 查询我的走访记录
     */
    @FormUrlEncoded
    @POST("VisitingClients/GetVisitingList")
    Observable<GetVisiltingListResponseModel> GetVisitingList(@FieldMap Map<String, String> map);


    /**
     * 查询走访详情
     */
    @FormUrlEncoded
    @POST("VisitingClients/GetVisitingDetails")
    Observable<GetVisitingDetailsResponseModel> GetVisitingDetails(@FieldMap Map<String, String> map);

    /**
     * 获取版本更新
     * 酒店App Android版本检测
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("Version/AndroidVersionCheck")
    Observable<UpdateBean> VersionCheck(@FieldMap Map<String, String> map);

    /**
     * Version check on the GM path. It parses into VersionCheckBean rather than the UpdateBean
     * that VersionCheck returns, so the two replies cannot be handled by the same code.
     */
    @FormUrlEncoded
    @POST("Version/GMAndroidVersionCheck")
    Observable<VersionCheckBean> GMAndroidVersionCheck(@FieldMap Map<String, String> map);

    /**
     * Changes the read state of push messages. It returns only CommBean, so an unread count shown
     * elsewhere needs a fresh GetUnReadCount call.
     */
    @FormUrlEncoded
    @POST("JPush/ChangeReadState")
    Observable<CommBean> ChangeReadState(@FieldMap Map<String, String> map);

    /**
     * Reads push message information into JPushInfoBean.
     */
    @FormUrlEncoded
    @POST("JPush/GetJPushInfo")
    Observable<JPushInfoBean> GetJPushInfo(@FieldMap Map<String, String> map);

    /**
     * Reads the unread push count into UnReadCountBean.
     */
    @FormUrlEncoded
    @POST("JPush/GetUnReadCount")
    Observable<UnReadCountBean> GetUnReadCount(@FieldMap Map<String, String> map);

    /**
     * 查询协议详情
     */
    @FormUrlEncoded
    @POST("SalesDaily/GetAgreementDetail")
    Observable<AgreementDetailBean> GetAgreementDetail(@FieldMap Map<String, String> map);

    /**
     * Adds leaflets as multipart with one optional file part. ModifyLeaflets below uses the same
     * shape.
     */
    @Multipart
    @POST("SalesDaily/AddLeaflets")
    Observable<CommBean> AddLeaflets(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 修改单页信息
     */
    @Multipart
    @POST("SalesDaily/ModifyLeaflets")
    Observable<CommBean> ModifyLeaflets(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 回访记录修改
     */
    @Multipart
    @POST("SalesDaily/ModifyReturnVisit")
    Observable<CommBean> ModifyReturnVisit(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 员工手机登录
     */
    @FormUrlEncoded
    @POST("Login/StarfMobileLogin")
    Observable<LoginBean> StaffMobileLogin(@FieldMap Map<String, String> map);

    /**
     * Adds an agreement as multipart. Text values go in the part map as RequestBody values keyed
     * by field name, and one attachment goes as the raw file part.
     */
    @Multipart
    @POST("SalesDaily/AddAgreement")
    Observable<CommBean> AddAgreement(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * 修改协议
     */
    @Multipart
    @POST("SalesDaily/ModifyAgreement")
    Observable<CommBean> ModifyAgreement(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Agreement renewal, with the same multipart shape as AddAgreement and ModifyAgreement.
     */
    @Multipart
    @POST("SalesDaily/AgreementRenew")
    Observable<CommBean> AgreementRenew(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Adds an alliance record. The three Alliance calls use the same multipart shape as the three
     * Agreement calls, under their own paths.
     */
    @Multipart
    @POST("SalesDaily/AddAlliance")
    Observable<CommBean> AddAlliance(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Modifies an alliance record with the same multipart shape.
     */
    @Multipart
    @POST("SalesDaily/ModifyAlliance")
    Observable<CommBean> ModifyAlliance(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Renews an alliance record with the same multipart shape.
     */
    @Multipart
    @POST("SalesDaily/AllianceRenew")
    Observable<CommBean> AllianceRenew(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);

    /**
     * Franchisee union login. It shares QuickLoginBean with QuickLogin, while Login and
     * StaffMobileLogin return LoginBean, so the two login families need different reply handling.
     */
    @FormUrlEncoded
    @POST("Login/FranchiseeUnionLogin")
    Observable<QuickLoginBean> FranchiseeUnionLogin(@FieldMap Map<String, String> map);

    /**
     * Quick login, read into QuickLoginBean. Any credential or code the server expects travels as
     * a map entry.
     */
    @FormUrlEncoded
    @POST("Login/QuickLogin")
    Observable<QuickLoginBean> QuickLogin(@FieldMap Map<String, String> map);

    /**
     * 获取账户信息
     */
    @FormUrlEncoded
    @POST("My/GetAccountInfos")
    Observable<AccountInfos> GetAccountInfos(@FieldMap Map<String, String> map);

    /**
     * 获取账户详情信息接口
     */
    @FormUrlEncoded
    @POST("My/GetExMoneyDetail")
    Observable<MeCashBean> GetExMoneyDetail(@FieldMap Map<String, String> map);

    /**
     * Reads the member card operation log into MemberCardKbOperationLogBean.
     */
    @FormUrlEncoded
    @POST("My/GetMemberCardKbOperationLog")
    Observable<MemberCardKbOperationLogBean> GetMemberCardKbOperationLog(@FieldMap Map<String, String> map);

    /**
     * 获取app下载数据
     */
    @FormUrlEncoded
    @POST("Starf/GetAppDownload")
    Observable<RankDowloadBean> GetAppDownload(@FieldMap Map<String, String> map);

    /**
     * Hotel ranking of app downloads. The map holds Object values, so numeric entries can go in
     * directly and are sent as their toString text.
     */
    @FormUrlEncoded
    @POST("Starf/GetAppDownloadHotelRank")
    Observable<RankDowloadHotelBean> GetAppDownloadHotelRank(@FieldMap Map<String, Object> map);

    /**
     * Download ranking with an Object-valued map. The reply is RankDowloadBean, the same type
     * GetAppDownload returns.
     */
    @FormUrlEncoded
    @POST("Starf/GetAppDownloadRank")
    Observable<RankDowloadBean> GetAppDownloadRank(@FieldMap Map<String, Object> map);

    /**
     * Reads card sales into RankCardSellBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetCardSell")
    Observable<RankCardSellBean> GetCardSell(@FieldMap Map<String, String> map);

    /**
     * Reads first-rank data into FirstRankBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetFirstRank")
    Observable<FirstRankBean> GetFirstRank(@FieldMap Map<String, String> map);

    /**
     * Reads SMS comments into SMScoreBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetSmsComment")
    Observable<SMScoreBean> GetSmsComment(@FieldMap Map<String, String> map);

    /**
     * Posts a hotel reply to an SMS comment. The reply is read into GoodsCountBean, the type the
     * daily-use counts also use.
     */
    @FormUrlEncoded
    @POST("Starf/SmsHotelReply")
    Observable<GoodsCountBean> SmsHotelReply(@FieldMap Map<String, String> map);

    /**
     * Hotel ranking of stored card value, with an Object-valued map, read into
     * RankStoredHotelBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetStoredCardValueHotelRank")
    Observable<RankStoredHotelBean> GetStoredCardValueHotelRank(@FieldMap Map<String, Object> map);

    /**
     * Reads stored value into RankStoredBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetStoredValue")
    Observable<RankStoredBean> GetStoredValue(@FieldMap Map<String, String> map);

    /**
     * Stored value ranking, with an Object-valued map, read into RankHotelStoredBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetStoredValueRank")
    Observable<RankHotelStoredBean> GetStoredValueRank(@FieldMap Map<String, Object> map);

    /**
     * Reads user information into LoginBean, the same type Login and StaffMobileLogin return, so
     * changes to that bean affect all three calls.
     */
    @FormUrlEncoded
    @POST("Starf/GetUserInfo")
    Observable<LoginBean> GetUserInfo(@FieldMap Map<String, String> map);

    /**
     * WeChat ranking, with an Object-valued map, read into RankWeChatHotelBean.
     */
    @FormUrlEncoded
    @POST("Starf/GetWeChatRank")
    Observable<RankWeChatHotelBean> GetWeChatRank(@FieldMap Map<String, Object> map);

    /**
     * 获取关联销售下所有酒店
     */
    @FormUrlEncoded
    @POST("GetCQHotelList")
    Observable<JMSSelfCheckGetHotelListResponseModel> GetCQHotelList(@FieldMap Map<String, String> map);

    /**
     * 获取关联销售下所有酒店
     */
    @FormUrlEncoded
    @POST("GetHotelList")
    Observable<JMSSelfCheckGetHotelListResponseModel> GetHotelListJMSSelfCheck(@FieldMap Map<String, String> map);

    /**
     * 获取最新酒店信息
     */
    @FormUrlEncoded
    @POST("GetHotelLastInfo")
    Observable<DZSelfCheckGetHotelListResponseModel> GetHotelListDZSelfCheck(@FieldMap Map<String, String> map);

    /**
     * 初始化自检
     */
    @FormUrlEncoded
    @POST("InitialSelfCheck")
    Observable<CheckItemResponseModel> InitialSelfCheck(@FieldMap Map<String, String> map);

    /**
     * 获取报告音频列表
     */
    @FormUrlEncoded
    @POST("GetReportAudioListbyProjectID")
    Observable<AudioDetailBean> GetReportAudioListbyProjectID(@FieldMap Map<String, Object> map);

    /**
     * Saves report audio as multipart. The raw file part carries the upload, any other fields go
     * as named RequestBody parts, and the reply is AudioBean.
     */
    @Multipart
    @POST("SaveReportAudio")
    Observable<AudioBean> SaveReportAudio(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);


    /**
     * 编辑竞争酒店信息
     */
    @FormUrlEncoded
    @POST("EditCompatibleHotelInfo")
    Observable<HttpResponse> EditCompatibleHotelInfo(@FieldMap Map<String, String> map);

    /**
     * Posts form fields to account/auth, which has no controller prefix and so resolves under
     * whatever base URL this instance was built with. The reply is read into CommonBean.
     */
    @FormUrlEncoded
    @POST("account/auth")
    Observable<CommonBean> GetMisToken(@FieldMap Map<String, String> map);

    /**
     * Reads minor issue tasks into MiniTaskInfo.
     */
    @FormUrlEncoded
    @POST("GetMinIssueTasks")
    Observable<MiniTaskInfo> GetMinIssueTasks(@FieldMap Map<String, String> map);


    /**
     * Reads the main list into ProgrammeListResponseViewData.
     */
    @FormUrlEncoded
    @POST("GetMainList")
    Observable<ProgrammeListResponseViewData> GetMainList(@FieldMap Map<String, String> map);


    /**
     * Posts a score update. The reply is DataPostResult rather than one of the common beans.
     */
    @FormUrlEncoded
    @POST("UpdateScore")
    Observable<DataPostResult> UpdateScore(@FieldMap Map<String, String> map);


    /**
     * Reads task detail into ProgrammeCommentDetailViewData.
     */
    @FormUrlEncoded
    @POST("GetTaskDetail")
    Observable<ProgrammeCommentDetailViewData> GetTaskDetail(@FieldMap Map<String, String> map);


    /**
     * The QPMS CommonBean is written fully qualified because the imported OPMS CommonBean already
     * owns that simple name in this file.
     */
    @FormUrlEncoded
    @POST("SaveRectificationInfo")
    Observable<com.milevex.QPMS.bean.CommonBean> SaveRectificationInfo(@FieldMap Map<String, String> map);

    /**
     * Reads rectification information into ReportZGBean.
     */
    @FormUrlEncoded
    @POST("GetRectificationInfo")
    Observable<ReportZGBean> GetRectificationInfo(@FieldMap Map<String, String> map);


    /**
     * Self-check staffing inspection page. It shares StaffOrganizeCheckBean with
     * GetStaffingInspectPage, whose path differs only by the SelfCheck prefix.
     */
    @FormUrlEncoded
    @POST("GetSelfCheckStaffingInspect_Page")
    Observable<StaffOrganizeCheckBean> GetSelfCheckStaffingInspect_Page(@FieldMap Map<String, String> map);


    /**
     * Staffing inspection page. The method name drops the underscore that the path keeps.
     */
    @FormUrlEncoded
    @POST("GetStaffingInspect_Page")
    Observable<StaffOrganizeCheckBean> GetStaffingInspectPage(@FieldMap Map<String, String> map);


    /**
     * Reads the quality rectification report into QualityRectificationBean.
     */
    @FormUrlEncoded
    @POST("GetQualityRectificationReport")
    Observable<QualityRectificationBean> GetQualityRectificationReport(@FieldMap Map<String, String> map);


    /**
     * History inspection report list, with an Object-valued map, read into
     * HistoryQcProblemListInfo.
     */
    @FormUrlEncoded
    @POST("GetHotelHistoryInspectionReportList")
    Observable<HistoryQcProblemListInfo> GetHotelHistoryInspectionReportList(@FieldMap Map<String, Object> map);


    /**
     * One history report's detail, with an Object-valued map. It returns the same
     * HistoryQcProblemReportBean as GetHistoryInspectionReportMaxTaskIssue.
     */
    @FormUrlEncoded
    @POST("GetHistoryInspectionReportDetail")
    Observable<HistoryQcProblemReportBean> GetHistoryInspectionReportDetail(@FieldMap Map<String, Object> map);


    /**
     * Staff appearance inspection page. SaveAppearance returns the same StaffAppearanceListInfo.
     */
    @FormUrlEncoded
    @POST("GetStaffAppearanceInspect_Page")
    Observable<StaffAppearanceListInfo> GetStaffAppearanceInspect_Page(@FieldMap Map<String, String> map);


    /**
     * Saves an attendance record and reads SaveAttendanceRecordResponseModel.
     */
    @FormUrlEncoded
    @POST("SaveAttendanceRecord")
    Observable<SaveAttendanceRecordResponseModel> SaveAttendanceRecord(@FieldMap Map<String, String> map);


    /**
     * Sets the attendance state. The reply is read into GetSignInOrOffStateResponseData, the type
     * named for reading that state.
     */
    @FormUrlEncoded
    @POST("SetAttendanceState")
    Observable<GetSignInOrOffStateResponseData> SetAttendanceState(@FieldMap Map<String, String> map);


    @POST("SaveAppearance")
    Observable<StaffAppearanceListInfo> SaveAppearance(@Body Map<String, String> map);

    /**
     * Saves self-check staffing data as form fields and reads the QPMS CommonBean.
     */
    @FormUrlEncoded
    @POST("SaveSelfCheckStaffingInfo")
    Observable<com.milevex.QPMS.bean.CommonBean> SaveSelfCheckStaffingInfo(@FieldMap Map<String, String> map);

    /**
     * Saves staffing data, with the same form shape and QPMS CommonBean reply as
     * SaveSelfCheckStaffingInfo.
     */
    @FormUrlEncoded
    @POST("SaveStaffingInfo")
    Observable<com.milevex.QPMS.bean.CommonBean> SaveStaffingInfo(@FieldMap Map<String, String> map);


    @POST("SaveRemarkAndPhotos")
    Observable<LitteTaskInfo> SaveRemarkAndPhotos(@Body Map<String, String> map);

    /**
     * Multipart feedback with one file part, posted to FeedBack/addFeedback, a separate path from
     * the Feedback/AddFeedbackNew used by AddFeedbackNew.
     */
    @Multipart
    @POST("FeedBack/addFeedback")
    Observable<CommBean> feedbackpicture(@PartMap() Map<String, RequestBody> maps, @Part MultipartBody.Part file);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("Login/Login")
    Observable<LoginBean> Login(@FieldMap Map<String, String> map);


    /**
     * 查询计划
     */
    @FormUrlEncoded
    @POST("GetPlanMainProint")
    Observable<CommonBean> GetPlanMainProint(@FieldMap Map<String, String> map);

    /**
     * 保存计划
     */
    @FormUrlEncoded
    @POST("SavePlanMainProint")
    Observable<CommonBean> SavePlanMainProint(@FieldMap Map<String, String> map);

    /**
     * 分类汇总 --获取酒店质检报告历史
     */
    @FormUrlEncoded
    @POST("GetHistoryInspectionReportMaxTaskIssue")
    Observable<HistoryQcProblemReportBean> GetHistoryInspectionReportMaxTaskIssue(@FieldMap Map<String, String> map);

    /*********************************************health**********************************************/
    //酒店信息
    @GET("api/businessdata/hotelInfo")
    Observable<HotelInfoLiteBean> GetHotelInfo(@Query("hoteldate") String hoteldate,
                                                     @Query("type") String type,
                                                     @Query("hotelcode") String hotelcode,
                                                     @Query("token") String token);

    //核心满意度
    @GET("api/businessdata/coresDaily")
    Observable<HotelCoreInfoBean> GetCoresDaily(@Query("hoteldate") String hoteldate,
                                                      @Query("type") String type,
                                                      @Query("hotelcode") String hotelcode,
                                                      @Query("token") String token);

    //核心满意度对比
    @GET("api/businessdata/coresCmp")
    Observable<HotelCoreInfoBean> GetCoresCmp(@Query("currDate") String currDate,
                                                   @Query("type") String type,
                                                   @Query("hotelcode") String hotelcode,
                                                   @Query("token") String token);

    //服务质量满意度
    @GET("api/businessdata/serviceQualityCmp")
    Observable<HotelCoreInfoBean> GetServiceQualityCmp(@Query("currDate") String currDate,
                                                             @Query("type") String type,
                                                             @Query("hotelcode") String hotelcode,
                                                             @Query("token") String token);

    //入住健康度
    @GET("api/businessdata/guestCmp")
    Observable<HotelCoreInfoBean> GetGuestCmp(@Query("currDate") String currDate,
                                                    @Query("type") String type,
                                                    @Query("hotelcode") String hotelcode,
                                                    @Query("token") String token);

    //入住成本满意度
    @GET("api/businessdata/expenseCmp")
    Observable<HotelCoreInfoBean> GetExpenseCmp(@Query("currDate") String currDate,
                                                      @Query("type") String type,
                                                      @Query("hotelcode") String hotelcode,
                                                      @Query("token") String token);

    //创收满意度
    @GET("api/businessdata/revCmp")
    Observable<HotelCoreInfoBean> GetRevCmp(@Query("currDate") String currDate,
                                                  @Query("type") String type,
                                                  @Query("hotelcode") String hotelcode,
                                                  @Query("token") String token);

    //OTA评分
    @GET("api/businessdata/otaScoresCmp")
    Observable<HotelCoreInfoBean> GetOtaScoresCmp(@Query("currDate") String currDate,
                                                      @Query("type") String type,
                                                      @Query("hotelcode") String hotelcode,
                                                      @Query("token") String token);

    //行为创收统计
    @GET("api/businessdata/behaviorCmp")
    Observable<HotelCoreInfoBean> GetBehaviorCmp(@Query("currDate") String currDate,
                                                       @Query("type") String type,
                                                       @Query("hotelcode") String hotelcode,
                                                       @Query("token") String token);

    //总经理数据统计
    @GET("api/businessdata/cmpData")
    Observable<BehaviorEarningBean> GetCmpData(@Query("thisStartDate") String thisStartDate,
                                                     @Query("thisEndDate") String thisEndDate,
                                                     @Query("lastStartDate") String lastStartDate,
                                                     @Query("lastEndDate") String lastEndDate,
                                                     @Query("hotelcode") String hotelcode,
                                                     @Query("token") String token);
    /*********************************************health**********************************************/


    @FormUrlEncoded
    @POST("GetCompatibleHotelInfo")
    Observable<OpponentHotelAnaylseBean> GetCompatibleHotelInfo(@FieldMap Map<String, String> map);
}
