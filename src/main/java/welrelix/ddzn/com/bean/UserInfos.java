/*
 * Keeps the signed-in user's profile in the app's private SharedPreferences file UserInfoFile and
 * mirrors it in fields. The constructor reads the stored keys once into the fields. The getters
 * return only those cached fields. Each setter updates its field and then commits its single key
 * at once. delUserInfo wipes the whole file and resets the fields to empty values, and clear just
 * calls it. Because values are cached per instance, a change made through one UserInfos object is
 * not seen by another object built earlier; only a new instance reads it.
 */
package welrelix.ddzn.com.bean;

import android.content.Context;
import android.content.SharedPreferences;

//获取和保存用户信息
public class UserInfos {
	/**
	 * Opened once in the constructor, and every setter gets its editor from it, so all keys of
	 * this class live in the one file.
	 */
	private SharedPreferences mUserInfo;
	/**
	 * Kept so delUserInfo can reopen the same file by name.
	 */
	private Context mContext;
	/**
	 * Replaced by a fresh editor in each setter and in delUserInfo and committed straight away, so
	 * no pending change is carried from one call to the next.
	 */
	private SharedPreferences.Editor mEditor;

	private String linshiid;//临时组织ID
	private String linshiname;//临时组织name
	
	/**
	 * Stored as an int under ISIDENTITY and read back with 0 as the default, so an absent key and
	 * a stored 0 look the same.
	 */
	private int isIdentity;//是否应用授权
	
	private String identityOrgName;
	private String identityOrgId;
	
	private String authorityOrgName;
	private String authorityOrgId;

	
	/**
	 * Unlike the other fields, this one is not read in the constructor. It is therefore 0 on every
	 * new instance, even after setAuthorityType has stored AUUTHORITYTYPE.
	 */
	private int authorityType;



	private String recentLoginTime;
	private String nation;
	private String idCard;
	private String partyPost;// 党内职务
	private int isSecretary;//是否是书记
	private String postion; // 职位
	private String headUrl;
	private String promise;
	private String oldOrgId;
	private String orgId;
	private String password;
	private int isDeleted;
	private String cellphone;
	private String company;
	private String id;
	private String email;
	private String address;
	private String orgName; // 组织名字
	private int loginDay;
	private int star;
	private int level;
	
	private String motto;
	private String familystyle;
	/**
	 * Saved and loaded under IDSHGOW. The key string, not the field name, is what links the setter
	 * and the constructor.
	 */
	private boolean IfShow;
	
	
	private int isAdministrators;
	private int sex;
	private String joinPartyTime;
	private int loginTimes;
	private String birth;
	private int whetherRecord;
	private String changeTime;
	private String firstLoginTime;
	private int whetherPartier;
	private String creater;
	private String eduBkg;
	private String name;
	private String nativePlace;
	private String account;
	private String remarks;
	
	/**
	 * A boxed Boolean. The constructor always assigns it from FIRST with false as the fallback, so
	 * it stays non-null unless setFirst is given null.
	 */
	private Boolean first;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
		// Each call takes a new editor and commits it at once. commit writes synchronously on the
		// calling thread, and its boolean result is ignored here, so the field is changed even if
		// the write fails.
		mEditor = mUserInfo.edit();
		mEditor.putString("GROUPID", groupId);
		mEditor.commit();
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
		mEditor = mUserInfo.edit();
		// The key is the lower-case groupname, and the constructor reads the same spelling, so
		// both must change together.
		mEditor.putString("groupname", groupName);
		mEditor.commit();
	}

	public String getPartyMembership() {
		return partyMembership;
	}

	public void setPartyMembership(String partyMembership) {
		this.partyMembership = partyMembership;
		mEditor = mUserInfo.edit();
		mEditor.putString("PARTYMEMBERSHIP", partyMembership);
		mEditor.commit();
	}

	/**
	 * These are declared after their accessors but are loaded at the end of the constructor like
	 * the rest.
	 */
	private String groupId;
	private String groupName;
	private String partyMembership;




	/**
	 * Every key is read with a fallback. On a first run, or after delUserInfo, each string is
	 * therefore the empty string, each int is 0 and each boolean is false.
	 */
	public UserInfos(Context mContext) {
		this.mContext = mContext;
		// MODE_PRIVATE keeps the file readable only by this app. Every instance opens the same
		// file by this name.
		mUserInfo = mContext.getSharedPreferences("UserInfoFile",
				Context.MODE_PRIVATE);

		// Key strings here must match the setters character for character. For example, idCard is
		// read from ISCARD and level from LEVENL, the same strings that setIdCard and setLevel
		// write.
		recentLoginTime = mUserInfo.getString("RECENTLOGINTIME", "");
		nation=mUserInfo.getString("NATION", "");
		partyPost = mUserInfo.getString("PARTPOST", "");
		
		
		motto= mUserInfo.getString("MOTTO", "");
		IfShow= mUserInfo.getBoolean("IDSHGOW", false);
		familystyle= mUserInfo.getString("FAMILYSTYLE", "");
		
		idCard= mUserInfo.getString("ISCARD", "");
		postion = mUserInfo.getString("POSTION", "");
		headUrl = mUserInfo.getString("HEADURL", "");
		promise = mUserInfo.getString("PROMISE", "");
		// oldOrgId uses the key OLDORGIT, as written by setOldOrgId.
		oldOrgId = mUserInfo.getString("OLDORGIT", "");

		

		orgId = mUserInfo.getString("ORGID", "");
		password = mUserInfo.getString("PASSWORD", "");

		cellphone = mUserInfo.getString("CELLPHONE", "");
		company = mUserInfo.getString("COMPANY", "");
		id = mUserInfo.getString("ID", "");

		email = mUserInfo.getString("EMAIL", "");
		address = mUserInfo.getString("ADDRESS", "");
		orgName = mUserInfo.getString("ORGNAME", "");
		joinPartyTime=mUserInfo.getString("JOINPARTYTIME", "");
		birth = mUserInfo.getString("BIRTH", "");
		changeTime = mUserInfo.getString("CHANGETIME", "");
		// createTime is declared further down the class but is loaded here with the other strings.
		createTime = mUserInfo.getString("CREATETIME", "");
		firstLoginTime= mUserInfo.getString("FIRSTLOGINTIME", "");
		creater=mUserInfo.getString("CREATER", "");
		eduBkg= mUserInfo.getString("EDUBKG", "");
		name = mUserInfo.getString("NAME", "");
		nativePlace =mUserInfo.getString("NATIVEPLACE", "");
		account = mUserInfo.getString("ACCOUNT", "");
		remarks= mUserInfo.getString("REMARKS", "");
		first= mUserInfo.getBoolean("FIRST", false);
		
		
		// getInt throws ClassCastException if a key holds a value of another type. Each int key
		// must therefore be written only with putInt, as its setter does.
		isSecretary = mUserInfo.getInt("IDSECRETARY", 0);
		isDeleted=mUserInfo.getInt("ISDELTED", 0);
		loginDay = mUserInfo.getInt("LOGINDAY", 0);
		star = mUserInfo.getInt("STAR", 0);
		level = mUserInfo.getInt("LEVENL", 0);
		
		

		// The key ISAdMIN has mixed case and must stay identical to the one in
		// setIsAdministrators.
		isAdministrators = mUserInfo.getInt("ISAdMIN", 0);
		sex = mUserInfo.getInt("SEX", 0);
		loginTimes = mUserInfo.getInt("LOGHINTIMES", 0);
		whetherRecord = mUserInfo.getInt("WHETHERRECORD", 0);
		whetherPartier = mUserInfo.getInt("WHETHERPARTER", 0);
		
		isIdentity = mUserInfo.getInt("ISIDENTITY", 0);

		linshiid = mUserInfo.getString("LINSHIID", "");
		linshiname=mUserInfo.getString("LINSHINAME", "");
		identityOrgId = mUserInfo.getString("INENTORGID", "");
		identityOrgName=mUserInfo.getString("INENTORGNAME", "");

		
		// These two keys use the field names in mixed case, matching setAuthorityOrgName and
		// setAuthorityOrgId.
		authorityOrgName = mUserInfo.getString("authorityOrgName", "");
		authorityOrgId=mUserInfo.getString("authorityOrgId", "");
		groupId = mUserInfo.getString("GROUPID", "");
		groupName = mUserInfo.getString("groupname", "");
		partyMembership = mUserInfo.getString("PARTYMEMBERSHIP", "");
	}
	
	/***
	 * 清除保存的用户信息
	 */
	public void delUserInfo() {
		// Reopens the file by name instead of going through mUserInfo. Both refer to UserInfoFile,
		// so clear removes every key in it, including AUUTHORITYTYPE.
		mEditor = mContext.getSharedPreferences("UserInfoFile",
				Context.MODE_PRIVATE).edit();
		mEditor.clear();
		mEditor.commit();
		
		// The cached fields are reset too, because getters read only fields. Without this they
		// would keep returning the previous user's data until a new instance is made.
		recentLoginTime="";
		nation="";
		idCard="";
		partyPost="";
		isSecretary=0;
		postion="";
		headUrl="";
		promise="";
		oldOrgId="";
		linshiid="";
		linshiname="";
		isIdentity=0;
		identityOrgId="";
		identityOrgName="";
		orgId="";
		password="";
		isDeleted=0;
		cellphone="";
		company="";
		id="";
		email="";
		address="";
		loginDay=0;
		orgName="";
		star=0;
		level=0;
		sex=0;
		joinPartyTime="";
		loginTimes=0;
		birth="";
		whetherRecord=0;
		changeTime="";
		firstLoginTime="";
		whetherPartier=0;
		creater="";
		eduBkg="";
		name="";
		nativePlace="";
		account="";
		remarks="";
		motto="";
		familystyle="";
		IfShow=false;
		
		// Reset to a non-null false, matching what the constructor yields when FIRST is absent.
		first =false;
		isAdministrators=0;
		authorityOrgName="";
		authorityOrgId="";
		// authorityType is reset here even though the constructor never loads it, so it matches a
		// new instance.
		authorityType=0;
		createTime="";
		groupId="";
		groupName="";
		partyMembership="";
	}
	/***
	 * 清除保存的用户信息
	 */
	public void clear() {
		// Same effect as delUserInfo, for callers that use this name.
		delUserInfo();	
	}
	public String getLinshiid() {
		return linshiid;
	}


	public void setLinshiid(String linshiid) {
		this.linshiid = linshiid;
		mEditor = mUserInfo.edit();
		mEditor.putString("LINSHIID", linshiid);
		mEditor.commit();
	}


	public int getAuthorityType() {
		return authorityType;
	}

	public void setAuthorityType(int authorityType) {
		this.authorityType = authorityType;
		mEditor = mUserInfo.edit();
		// Written under AUUTHORITYTYPE, a key the constructor does not read, so the stored value
		// shows only through getAuthorityType on this same instance.
		mEditor.putInt("AUUTHORITYTYPE", authorityType);
		mEditor.commit();
	}

	public String getAuthorityOrgName() {
		return authorityOrgName;
	}


	public void setAuthorityOrgName(String authorityOrgName) {
		this.authorityOrgName = authorityOrgName;
		mEditor = mUserInfo.edit();
		mEditor.putString("authorityOrgName", authorityOrgName);
		mEditor.commit();
	}


	public String getAuthorityOrgId() {
		return authorityOrgId;
	}


	public void setAuthorityOrgId(String authorityOrgId) {
		this.authorityOrgId = authorityOrgId;
		mEditor = mUserInfo.edit();
		mEditor.putString("authorityOrgId", authorityOrgId);
		mEditor.commit();
	}
	public String getLinshiname() {
		return linshiname;
	}

	public void setLinshiname(String linshiname) {
		this.linshiname = linshiname;
		mEditor = mUserInfo.edit();
		mEditor.putString("LINSHINAME", linshiname);
		mEditor.commit();
	}
	public int getIsIdentity() {
		return isIdentity;
	}



	public void setIsIdentity(int  isIdentity) {
		this.isIdentity = isIdentity;
		mEditor = mUserInfo.edit();
		// Stored with putInt, so the constructor's getInt on ISIDENTITY reads it back without a
		// type clash.
		mEditor.putInt("ISIDENTITY", isIdentity);
		mEditor.commit();
	}

	
	

	public String getIdentityOrgName() {
		return identityOrgName;
	}

	public void setIdentityOrgName(String identityOrgName) {
		this.identityOrgName = identityOrgName;
		mEditor = mUserInfo.edit();
		// The key INENTORGNAME pairs with INENTORGID below, and both are read under these exact
		// spellings in the constructor.
		mEditor.putString("INENTORGNAME", identityOrgName);
		mEditor.commit();
	}

	public String getIdentityOrgId() {
		return identityOrgId;
	}

	public void setIdentityOrgId(String identityOrgId) {
		this.identityOrgId = identityOrgId;
		mEditor = mUserInfo.edit();
		mEditor.putString("INENTORGID", identityOrgId);
		mEditor.commit();
	}
	



	public Boolean getFirst() {
		return first;
	}

	/**
	 * first is unboxed for putBoolean, so passing null sets the field and then throws
	 * NullPointerException before anything is written.
	 */
	public void setFirst(Boolean first) {
		this.first = first;
		mEditor = mUserInfo.edit();
		mEditor.putBoolean("FIRST", first);
		mEditor.commit();
	}
	



	public String getMotto() {
		return motto;
	}

	public void setMotto(String motto) {
		this.motto = motto;
		mEditor = mUserInfo.edit();
		mEditor.putString("MOTTO", motto);
		mEditor.commit();
	}
	public String getFamilystyle() {
		return familystyle;
	}

	public void setFamilystyle(String familystyle) {
		this.familystyle = familystyle;
		mEditor = mUserInfo.edit();
		mEditor.putString("FAMILYSTYLE", familystyle);
		mEditor.commit();
	}

	public String getPartyPost() {
		return partyPost;
	}

	public void setPartyPost(String partyPost) {
		this.partyPost = partyPost;
		mEditor = mUserInfo.edit();
		// Written under PARTPOST, the same key the constructor reads into partyPost.
		mEditor.putString("PARTPOST", partyPost);
		mEditor.commit();
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
		mEditor = mUserInfo.edit();
		mEditor.putString("REMARKS", remarks);
		mEditor.commit();
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
		mEditor = mUserInfo.edit();
		mEditor.putString("ACCOUNT", account);
		mEditor.commit();
	}


	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
		mEditor = mUserInfo.edit();
		mEditor.putString("NATIVEPLACE", nativePlace);
		mEditor.commit();
	}

	public String getName() {
		return name;
	}

	/**
	 * Passing null to putString removes the key. The getter then returns null, while a later
	 * instance reads back the empty string. The same holds for every string setter in the class.
	 */
	public void setName(String name) {
		this.name = name;
		mEditor = mUserInfo.edit();
		mEditor.putString("NAME", name);
		mEditor.commit();
	}

	public String getEduBkg() {
		return eduBkg;
	}

	public void setEduBkg(String eduBkg) {
		this.eduBkg = eduBkg;
		mEditor = mUserInfo.edit();
		mEditor.putString("EDUBKG", eduBkg);
		mEditor.commit();
	}


	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
		mEditor = mUserInfo.edit();
		mEditor.putString("CREATER", creater);
		mEditor.commit();
	}

	public int getWhetherPartier() {
		return whetherPartier;
	}

	public void setWhetherPartier(int whetherPartier) {
		this.whetherPartier = whetherPartier;
		mEditor = mUserInfo.edit();
		mEditor.putInt("WHETHERPARTER", whetherPartier);
		mEditor.commit();
	}

	public String getFirstLoginTime() {
		return firstLoginTime;
	}

	public void setFirstLoginTime(String firstLoginTime) {
		this.firstLoginTime = firstLoginTime;
		mEditor = mUserInfo.edit();
		mEditor.putString("FIRSTLOGINTIME", firstLoginTime);
		mEditor.commit();
	}

	private String createTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
		mEditor = mUserInfo.edit();
		mEditor.putString("CREATETIME", createTime);
		mEditor.commit();
	}

	public String getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
		mEditor = mUserInfo.edit();
		mEditor.putString("CHANGETIME", changeTime);
		mEditor.commit();
	}

	public int getWhetherRecord() {
		return whetherRecord;
	}

	public void setWhetherRecord(int whetherRecord) {
		this.whetherRecord = whetherRecord;
		mEditor = mUserInfo.edit();
		mEditor.putInt("WHETHERRECORD", whetherRecord);
		mEditor.commit();
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
		mEditor = mUserInfo.edit();
		mEditor.putString("BIRTH", birth);
		mEditor.commit();
	}

	public int getLoginTimes() {
		return loginTimes;
	}

	/**
	 * Example: after setLoginTimes(3), getLoginTimes on this object returns 3 and a new UserInfos
	 * reads 3 from LOGHINTIMES. An instance built before the call still returns its old value.
	 */
	public void setLoginTimes(int loginTimes) {
		this.loginTimes = loginTimes;
		mEditor = mUserInfo.edit();
		mEditor.putInt("LOGHINTIMES", loginTimes);
		mEditor.commit();
	}

	public String getJoinPartyTime() {
		return joinPartyTime;
	}

	public void setJoinPartyTime(String joinPartyTime) {
		this.joinPartyTime = joinPartyTime;
		mEditor = mUserInfo.edit();
		mEditor.putString("JOINPARTYTIME", joinPartyTime);
		mEditor.commit();
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
		mEditor = mUserInfo.edit();
		mEditor.putInt("SEX", sex);
		mEditor.commit();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		mEditor = mUserInfo.edit();
		// The key LEVENL is the one the constructor reads into level, so renaming either breaks
		// the round trip.
		mEditor.putInt("LEVENL", level);
		mEditor.commit();
	}
	public int getIsAdministrators() {
		return isAdministrators;
	}

	public void setIsAdministrators(int isAdministrators) {
		this.isAdministrators = isAdministrators;
		mEditor = mUserInfo.edit();
		mEditor.putInt("ISAdMIN", isAdministrators);
		mEditor.commit();
	}




	public int getStar() {
		return star;
	}



	public void setStar(int star) {
		this.star = star;
		mEditor = mUserInfo.edit();
		mEditor.putInt("STAR", star);
		mEditor.commit();
	}



	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
		mEditor = mUserInfo.edit();
		mEditor.putString("ORGNAME", orgName);
		mEditor.commit();
	}

	public int getLoginDay() {
		return loginDay;
	}

	public void setLoginDay(int loginDay) {
		this.loginDay = loginDay;
		mEditor = mUserInfo.edit();
		mEditor.putInt("LOGINDAY", loginDay);
		mEditor.commit();
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
		mEditor = mUserInfo.edit();
		mEditor.putString("ADDRESS", address);
		mEditor.commit();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
		mEditor = mUserInfo.edit();
		mEditor.putString("EMAIL", email);
		mEditor.commit();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		mEditor = mUserInfo.edit();
		mEditor.putString("ID", id);
		mEditor.commit();
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
		mEditor = mUserInfo.edit();
		mEditor.putString("COMPANY", company);
		mEditor.commit();
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
		mEditor = mUserInfo.edit();
		mEditor.putString("CELLPHONE", cellphone);
		mEditor.commit();
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
		mEditor = mUserInfo.edit();
		// Written under ISDELTED, the spelling the constructor uses for isDeleted.
		mEditor.putInt("ISDELTED", isDeleted);
		mEditor.commit();
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The value is stored unchanged under PASSWORD and returned as is by getPassword.
	 */
	public void setPassword(String password) {
		this.password = password;
		mEditor = mUserInfo.edit();
		mEditor.putString("PASSWORD", password);
		mEditor.commit();
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
		mEditor = mUserInfo.edit();
		mEditor.putString("ORGID", orgId);
		mEditor.commit();
	}

	public String getOldOrgId() {
		return oldOrgId;
	}

	public void setOldOrgId(String oldOrgId) {
		this.oldOrgId = oldOrgId;
		mEditor = mUserInfo.edit();
		mEditor.putString("OLDORGIT", oldOrgId);
		mEditor.commit();
	}

	public String getPromise() {
		return promise;
	}

	public void setPromise(String promise) {
		this.promise = promise;
		mEditor = mUserInfo.edit();
		mEditor.putString("PROMISE", promise);
		mEditor.commit();
	}
	

	public boolean isIfShow() {
		return IfShow;
	}

	public void setIfShow(boolean ifShow) {
		// The field is assigned first and then written to IDSHGOW, so the parameter and the stored
		// value are equal.
		IfShow = ifShow;
		mEditor = mUserInfo.edit();
		mEditor.putBoolean("IDSHGOW", IfShow);
		mEditor.commit();
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
		mEditor = mUserInfo.edit();
		mEditor.putString("HEADURL", headUrl);
		mEditor.commit();
	}

	public String getPostion() {
		return postion;
	}

	public void setPostion(String postion) {
		this.postion = postion;
		mEditor = mUserInfo.edit();
		mEditor.putString("POSTION", postion);
		mEditor.commit();
	}

	public int getIsSecretary() {
		return isSecretary;
	}

	public void setIsSecretary(int isSecretary) {
		this.isSecretary = isSecretary;
		mEditor = mUserInfo.edit();
		// The key IDSECRETARY, not the field name, ties this setter to the constructor.
		mEditor.putInt("IDSECRETARY", isSecretary);
		mEditor.commit();
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
		mEditor = mUserInfo.edit();
		// idCard is stored under ISCARD, the same key the constructor reads.
		mEditor.putString("ISCARD", idCard);
		mEditor.commit();
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
		mEditor = mUserInfo.edit();
		mEditor.putString("NATION", nation);
		mEditor.commit();
	}

	public String getRecentLoginTime() {
		return recentLoginTime;
	}

	public void setRecentLoginTime(String recentLoginTime) {
		this.recentLoginTime = recentLoginTime;
		mEditor = mUserInfo.edit();
		// Like every setter, this commits one key, so fields of other UserInfos instances keep
		// their old values.
		mEditor.putString("RECENTLOGINTIME", recentLoginTime);
		mEditor.commit();
	}



}
