/*
 * Collects the app's web-service and file-folder addresses as static strings, with a few static
 * helpers for network state, toasts and screen size. Most endpoint constants are built by
 * appending a method name to MainOk or a folder path to Base_url. The non-final fields are
 * process-wide mutable state that any class can read or reassign, so a value written on one screen
 * stays visible on every other screen. The display helpers need an Activity, while isOnline and
 * netNotAvail accept any Context.
 */
package com.pelsator.sarthiclasses;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Has only static members and is never instantiated in the shown code. Callers reach everything
 * through the class name, for example Glob.GetNotice_Detail.
 */
public class Glob {


    /**
     * These addresses are public and non-final, so any class can replace them at runtime. Code
     * that reads them afterwards sees the replaced value, not the one written here.
     */
    public static String Get_Location = "http://school.portal.example//webservice/WebServiceAndroid.asmx/Get_Location";
    public static String Get_Thought = "http://school.portal.example//webservice/WebServiceAndroid.asmx/Get_Thought";
    public static String TAG = "RRR";
    /**
     * These fields start as empty strings and nothing in this class assigns them. A caller that
     * reads one before another class sets it gets "" rather than null.
     */
    public static String nightChoghadiya = "";
    public static String Get_PanchagMainConstant = "";
    public static String GetQuestion_Pdf = "http://school.portal.example//webservice/WebServiceAndroid.asmx/GetQuestion_Pdf";
    public static String GetPDFNotice = "";
    public static String Question_Pdf = "http://school.portal.example//Schools/school.portal.example//Question/";
    public static String StudentMenu = "";
    public static String Get_event_today = "";
    public static String GetBrithdayToday = "";
    public static String GetHomeWorktoay = "";
    public static String GetDesNotice = "";
    public static String Panchang = "";
    public static String adapterDayChodhidiya = "";
    public static String Get_ThoughtConstant = "";
    public static String GetAssigmnet_Pdf = "http://school.portal.example//webservice/WebServiceAndroid.asmx/GetAssigmnet_Pdf";
    public static String Assigmnet_Pdf = "http://school.portal.example//Schools/school.portal.example//assignment/";

    /**
     * Base_url is not final, so the final fields built from it are not compile-time constants.
     * Their values are computed once, when the class initialises. Reassigning Base_url later does
     * not change Descritionin, Staff, Banner or the other derived paths.
     */
    public static String Base_url = "http://school.portal.example//";
    public static String Get_Permitin = "";
    /**
     * img_pos starts at 0 and isFromNotyfication starts at false. Both are shared across the whole
     * process until some caller writes them.
     */
    public static int img_pos;
    public static boolean isFromNotyfication;

    /**
     * These tag strings are compile-time constants, so their values are copied into every class
     * that uses them. Changing one here requires recompiling all its users.
     */
    public static final String FROM_NOTICE = "FromNotice";
    public static final String FROM_QUESTIONPAPER = "FromQuestionPaper";
    public static final String FROM_ASSIGNMENT = "FromAssignment";
    //Result
    public static final String ResultPrimary = "http://school.portal.example//Primary.aspx?";
    /**
     * Each of these page addresses ends in "?", so a caller can append its query parameters
     * directly.
     */
    public static final String Resultpri = "http://school.portal.example//Resultpri.aspx?";
    public static final String Result11 = "http://school.portal.example//11Result.aspx?";
    public static final String Result9 = "http://school.portal.example//Result9.aspx?";
    /**
     * These strings repeat the four result-page paths without the scheme and without the trailing
     * "?".
     */
    public static final String primaryurl = "school.portal.example//Primary.aspx";
    public static final String preprimaryurl = "school.portal.example//Resultpri.aspx";
    public static final String class11thurl = "school.portal.example//11Result.aspx";
    public static final String class9thurl = "school.portal.example//Result9.aspx";

    // Main
    public static final String MainOk = "https://school.portal.example//webservice/WebServiceAndroid.asmx/";
    /**
     * MainOk is a final literal, so each concatenation below is a compile-time constant. Entries
     * that end in "?" expect a query string appended. Entries without it, such as AutoGCM, are
     * used exactly as built.
     */
    public static final String AutoGCM = MainOk + "AutoGCM";
    public static final String LoginAuthenticate = MainOk + "LoginAuthenticate?";
    public static final String LoginAuthenticateNew = MainOk + "LoginAuthenticate1?";
    public static final String LoginAuthenticateNew2 = MainOk + "LoginAuthenticate2?";

    public static final String GetCalender_Events = MainOk + "GetCalender_Events";

    public static final String GetBanner_detail = MainOk + "GetBanner_detail";

    public static final String GetNotice_Detail = MainOk + "GetNotice_Detail";

    public static final String GetPrincipal = MainOk + "GetPrincipal";

    public static final String GetBirthday_Detail = MainOk + "GetBirthday_Detail";

    public static final String GetFounder_Detail = MainOk + "GetFounder_Detail";

    public static final String GetStaff_detail = MainOk + "GetStaff_detail";

    public static final String UserDisplay_StudentFee_Month = MainOk + "UserDisplay_StudentFee_Month?";

    public static final String App_Logvisiter2 = MainOk + "App_Logvisiter2?";

    /**
     * The field name and the service method differ. GetFinalhomework resolves to the
     * GetHomeworkWithRate method.
     */
    public static final String GetFinalhomework = MainOk + "GetHomeworkWithRate?";
    public static final String GetAdmission = MainOk + "GetAdmission";
    public static final String User_trekibg_url = MainOk + "App_Logvisiter?";

    public static final String A_SchoolYears = MainOk + "A_SchoolYears?";
    //Feedback form
    public static final String Feedback_Form = MainOk + "Feedback_Form";
    public static final String Feedback_Form1 = MainOk + "Feedback_Form1";

    /**
     * These three endpoints use a host separate from MainOk, so changing MainOk does not affect
     * them.
     */
    public static final String GetNightChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetNightChoghadiya?";
    public static final String GetDayChoghadiya = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetDayChoghadiya?";
    public static final String GetPanchang = "http://astrologer9.com/WebServices/Astro9WebService.asmx/GetPanchang?";

    /**
     * The header-image endpoints also use their own host and are not derived from MainOk or
     * Base_url.
     */
    public static final String UserDisplay_HeaderImage = "http://central.portal.example/webservice/AdminWebService.asmx/UserDisplay_HeaderImage";
    public static final String UserDisplay_HeaderTodayImage = "http://central.portal.example/webservice/AdminWebService.asmx/UserDisplay_HeaderTodayImage";

    //Notice from School
    public static final String Descritionin = Base_url + "Schools/school.portal.example//Noticedes/";
    public static final String ImageNotice = Base_url + "Schools/school.portal.example//Notice/";

    public static final String Getfacilitydemo_detail = MainOk + "Getfacilitydemo_detail";

    public static final String Get_notes_PDF = Base_url + "Schools/school.portal.example//S_Notice/";
    public static final String Get_Time_table_PDF = Base_url + "Schools/school.portal.example//S_Timetable/";

    public static final String setting_Result = MainOk + "setting_Result?";
    public static final String Staff = Base_url + "Schools/school.portal.example//Staff/";
    public static final String ActivityDescrtion = Base_url + "Schools/school.portal.example//Acti_Image/";
    public static final String MonthlyProgramImage = Base_url + "Schools/school.portal.example//A_Month/";
    public static final String GetBirthday_Detail_img = Base_url + "Schools/school.portal.example//Student/";
    public static final String GetHoliday_Master = MainOk + "GetHoliday_Master";
    public static final String GetPanchangVisibilty = MainOk + "GetPanchang";
    public static final String GetFeeTotal = MainOk + "GetFeeTotal";


    public static final String GetPdfData = MainOk + "GetPdfData";
    public static final String Getfeedetail = MainOk + "Getfeedetail";
    public static final String GetsyllabusPdf = MainOk + "GetsyllabusPdf";
    public static final String Principal = Base_url + "Schools/school.portal.example//Principal/";
    public static final String Founder = Base_url + "Schools/school.portal.example//Founder/";
    public static final String Activityimagepth = Base_url + "Schools/school.portal.example//Activity/";
    public static final String pdf = Base_url + "Schools/school.portal.example//pdf/";
    public static final String imagepath = Base_url + "Schools/school.portal.example//Class_Room/";
    /**
     * Dmoo is the school's root folder. DayCelebrationimagepath copies it, so the two fields
     * always hold the same string.
     */
    public static final String Dmoo = Base_url + "Schools/school.portal.example//";
    public static final String DayCelebrationimagepath = Dmoo;
    public static final String DayCelebrationimagepathDescritin = Base_url + "Schools/school.portal.example//Computer/";
    public static final String Get_Result_MarksheetTypewise = MainOk + "Get_Result_MarksheetTypewise?";
    public static final String GetStudent_Profile1 = MainOk + "GetStudent_Profile1?";
    public static final String GetStudentFull_Profile = MainOk + "GetStudentFull_Profile";
    public static final String GetCelebration_detail = MainOk + "GetCelebration_detail";
    public static final String GetSNoticeDescription = MainOk + "GetSNoticeDescription?";
    public static final String GetSNoticeImage = MainOk + "GetSNoticeImage?";
    public static final String holyDescrUrl = MainOk + "GetNotice_Description";
    public static final String aboutUsUrl = MainOk + "GetAboutus";
    public static final String contactUsUrl = MainOk + "GetContactus";
    public static final String celibImagesUrl = MainOk + "GetFinalimage";
    public static final String FestivalImageDescrition = Base_url + "Schools/school.portal.example//Fes_Image/";
    public static final String FestivalImage = Base_url + "Schools/school.portal.example//Festival/";
    public static final String mgt_photo = Base_url + "Schools/school.portal.example//mgt_photo/";

    public static final String Studnet_Photo = Base_url + "Schools/school.portal.example//Student/";

    public static final String GetstudentPdffile = MainOk + "GetSNotice?";
    public static final String MonthlyProgramDesction = Base_url + "Schools/school.portal.example//Dance_Image/";
    public static final String GetSchoolResult = MainOk + "GetSchoolResult";
    public static final String GetParents_Meeting = MainOk + "GetParents_Meeting";
    public static final String Galaryimages = Base_url + "Schools/school.portal.example//Galaryimages/";
    public static final String GetAcademic = MainOk + "GetAcademic";
    public static final String Career = MainOk + "Career?";
    public static final String LeaveRequest_Form = MainOk + "LeaveRequest_Form";
    public static final String LeaveRequest_update1 = MainOk + "LeaveRequest_update1";
    public static final String Banner = Base_url + "Schools/school.portal.example//Banner/";
    /**
     * The field name and the service method differ. GetAttdancecard_url resolves to the
     * AttendanceWithDetails method.
     */
    public static final String GetAttdancecard_url =MainOk + "AttendanceWithDetails?";
    public static final String GetStudentMenu = MainOk + "GetStudentMenu";
    public static final String GetLeave_Result = MainOk + "GetLeave_Result";
    public static final String GetVideo_detail = MainOk + "GetVideo_detail";
    public static final String CheckDonlodUrl = MainOk + "ImageDownloadPermission";
    /**
     * The ResulFull, ResulExam and FASA variants are four separate service methods, all expecting
     * query parameters after the "?".
     */
    public static final String ResulFull = MainOk + "Get_Result?";
    public static final String userinsertupdate_StudentFee_PaymentRequest = MainOk + "userinsertupdate_StudentFee_PaymentRequest?";
    public static final String ResulFullFASA = MainOk + "Get_ResultFASA?";
    public static final String ResulExam = MainOk + "Get_Exam?";
    public static final String ResulExamFASA = MainOk + "Get_ExamFASA?";
    public static final String GetMgt_Detail = MainOk + "GetMgt_Detail";
    public static final String ParentsInquiry = MainOk + "ParentsInquiry?";
    public static final String AdmissionInquiry = MainOk + "AdmissionInquiry?";
    public static final String AdmissionInquiry1 = MainOk + "AdmissionInquiry1?";
    public static final String mPresentUrl = MainOk + "GetPresentDates?";
    public static final String mAttendanceUrl = MainOk + "GetAttendance?";
    public static final String Today_Homework =  MainOk + "Today_Homework?";
    public static final String UserDisplay_Timetable =  MainOk + "UserDisplay_Timetable?";
    public static final String StudentWise_Homework =  MainOk + "StudentWise_Homework?";
    public static final String UserDisplay_Studymaterial_Foldername_Sub =  MainOk + "UserDisplay_Studymaterial_Foldername_Sub?";
    public static final String UserDisplay_Studymaterial_FolderIdwise =  MainOk + "UserDisplay_Studymaterial_FolderIdwise?";
    public static final String UserDisplay_Gallery_Celebration =  MainOk + "UserDisplay_Gallery_Celebration?";
    public static final String UserDisplay_Gallery_Section =  MainOk + "UserDisplay_Gallery_Section?";
    public static final String UserDisplay_Gallery_detail =  MainOk + "UserDisplay_Gallery_detail?";
    public static final String UserDisplay_Studymaterial =  MainOk + "UserDisplay_Studymaterial?";
    public static final String UserDisplay_Medium =  MainOk + "UserDisplay_Medium?";
    public static final String UserInsertUpdate_Homework_Reply =  MainOk + "UserInsertUpdate_Homework_Reply?";
    public static final String UserDisplay_Homework_Reply =  MainOk + "UserDisplay_Homework_Reply?";
    public static final String UserDelete_Homework_Reply =  MainOk + "UserDelete_Homework_Reply?";
    public static final String UserDisplay_Audio =  MainOk + "UserDisplay_Audio?";
    public static final String UserDisplay_Dynamic_Notes_Menu =  MainOk + "UserDisplay_Dynamic_Notes_Menu?";
    public static final String UserDisplay_StudentFee_PaymentSetup =  MainOk + "UserDisplay_StudentFee_PaymentSetup?";
    public static final String UserDisplay_StudentFee_Amount =  MainOk + "UserDisplay_StudentFee_Amount?";
    public static final String UserDisplay_FeebackReply =  MainOk + "UserDisplay_FeebackReply?";
    public static final String UserDisplay_Banner_ParentsApp =  MainOk + "UserDisplay_Banner_ParentsApp?";
    public static final String Display_Studentwise_Complaint =  MainOk + "Display_Studentwise_Complaint?";



    /**
     * Shows a short toast with a fixed message and returns at once. As with any Toast, it should
     * be called from a thread that has a Looper, normally the main thread.
     */
    public static void netNotAvail(Context context) {
        Toast.makeText(context, "Netwot not available", Toast.LENGTH_SHORT).show();

    }

    /**
     * Reads the active network from the platform's ConnectivityManager. When there is no active
     * network, getActiveNetworkInfo returns null and the method returns false. A true result also
     * covers a network that is still connecting, so a request can still fail. Querying network
     * state needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The Context is cast to Activity, so passing an application or service context throws
     * ClassCastException. The width is read from the default display's metrics in pixels, so it
     * changes with orientation.
     */
    public static int getDisplayWidth(Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Works the same way as getDisplayWidth and has the same requirement that the Context be an
     * Activity. It returns heightPixels, so on rotation the width and height values swap.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.heightPixels;
    }


}
