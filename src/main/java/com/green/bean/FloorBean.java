/*
 * Holds a hotel room-status reply: a result and a message plus a ResponseData part. That part
 * groups rooms by building, lists assigned and under-check rooms by status, and carries a summary
 * of room counts. BuildingInfo holds FloorInfo entries with one room's guest, cleaning and flag
 * data. RoomAssignInfo and UnderCheckRoomInfo both hold AssignRoomInfo entries, a smaller per-room
 * record, and RoomStatusJsonModel wraps a Data object of count fields. Every value is a String and
 * nothing is validated. Chained toString overrides let one call on FloorBean print the building
 * and room tree, while the other nested classes print in Object's default form.
 */
package com.green.bean;

import java.io.Serializable;
import java.util.Arrays;

public class FloorBean implements Serializable {
	/**
	 * A fixed serialVersionUID stops the version id from being derived from the class shape.
	 * Adding a method therefore does not by itself stop older serialized instances from being
	 * read.
	 */
	private static final long serialVersionUID = 1L;

	private String result;
	private String message;
	/**
	 * The field is named like its type ResponseData. The setter's parameter has the same name,
	 * hence this.ResponseData there.
	 */
	private ResponseData ResponseData;

	@Override
	public String toString() {
		// Prints ResponseData through its own toString, which in turn prints the building tree; a
		// null ResponseData prints as "null".
		return "FloorBean{" +
				"result='" + result + '\'' +
				", message='" + message + '\'' +
				", ResponseData=" + ResponseData +
				'}';
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ResponseData getResponseData() {
		return ResponseData;
	}

	public void setResponseData(ResponseData ResponseData) {
		this.ResponseData = ResponseData;
	}

	/**
	 * Implements Serializable, as does every class nested in FloorBean, so Java serialization of a
	 * FloorBean can reach every level of the tree.
	 */
	public static class ResponseData implements Serializable {
		/**
		 * The three arrays start empty rather than null, so loops over the getters run zero times
		 * when nothing was set. Passing null to a setter removes that guarantee.
		 */
		private BuildingInfo[] BuildingInfo = new BuildingInfo[0];
		private RoomAssignInfo[] RoomAssignInfo = new RoomAssignInfo[0];
		private UnderCheckRoomInfo[] UnderCheckRoomInfo = new UnderCheckRoomInfo[0];
		/**
		 * Unlike its siblings, this field name starts lower-case, so anything that matches by
		 * field name must use roomStatusJsonModel. It has no default and reads null until set.
		 */
		private RoomStatusJsonModel roomStatusJsonModel; // 房态

		public RoomStatusJsonModel getRoomStatusJsonModel() {
			return roomStatusJsonModel;
		}

		public void setRoomStatusJsonModel(RoomStatusJsonModel roomStatusJsonModel) {
			this.roomStatusJsonModel = roomStatusJsonModel;
		}

		public FloorBean.BuildingInfo[] getBuildingInfo() {
			return BuildingInfo;
		}

		public void setBuildingInfo(FloorBean.BuildingInfo[] BuildingInfo) {
			this.BuildingInfo = BuildingInfo;
		}

		public FloorBean.RoomAssignInfo[] getRoomAssignInfo() {
			return RoomAssignInfo;
		}

		public void setRoomAssignInfo(FloorBean.RoomAssignInfo[] RoomAssignInfo) {
			this.RoomAssignInfo = RoomAssignInfo;
		}

		public FloorBean.UnderCheckRoomInfo[] getUnderCheckRoomInfo() {
			return UnderCheckRoomInfo;
		}

		public void setUnderCheckRoomInfo(FloorBean.UnderCheckRoomInfo[] UnderCheckRoomInfo) {
			this.UnderCheckRoomInfo = UnderCheckRoomInfo;
		}

		@Override
		public String toString() {
			// Arrays.toString prints "null" for a null array and "[]" for an empty one.
			// RoomAssignInfo, UnderCheckRoomInfo and RoomStatusJsonModel keep Object's toString,
			// so those parts show only a class name and hash code.
			return "ResponseData{" +
					"BuildingInfo=" + Arrays.toString(BuildingInfo) +
					", RoomAssignInfo=" + Arrays.toString(RoomAssignInfo) +
					", UnderCheckRoomInfo=" + Arrays.toString(UnderCheckRoomInfo) +
					", roomStatusJsonModel=" + roomStatusJsonModel +
					'}';
		}
	}

	/**
	 * Holds one building's rooms as FloorInfo entries. Floor is stored as given, and nothing ties
	 * it to the FloorNo of the entries.
	 */
	public static class BuildingInfo implements Serializable {
		private String BuildingNo;
		private String Floor;
		/**
		 * Starts empty, like the arrays in ResponseData.
		 */
		private FloorBean.FloorInfo[] FloorInfo = new FloorBean.FloorInfo[0];

		public String getBuildingNo() {
			return BuildingNo;
		}

		public void setBuildingNo(String BuildingNo) {
			this.BuildingNo = BuildingNo;
		}

		public String getFloor() {
			return Floor;
		}

		public void setFloor(String Floor) {
			this.Floor = Floor;
		}

		public FloorBean.FloorInfo[] getFloorInfo() {
			return FloorInfo;
		}

		public void setFloorInfo(FloorBean.FloorInfo[] FloorInfo) {
			this.FloorInfo = FloorInfo;
		}

		@Override
		public String toString() {
			// Prints each FloorInfo in full through Arrays.toString, so a building's text grows
			// with its number of rooms.
			return "BuildingInfo{" +
					"BuildingNo='" + BuildingNo + '\'' +
					", Floor='" + Floor + '\'' +
					", FloorInfo=" + Arrays.toString(FloorInfo) +
					'}';
		}
	}

	/**
	 * One room's full record. The flags are Strings, so test them with "Y".equals(getIsWillGo()),
	 * which gives false rather than an exception when the flag is null.
	 */
	public static class FloorInfo implements Serializable { // 酒店房间状态数据模型定义
		private String AssignId;
		private String BuildingNo;
		private String CleaningTime;
		private String CleaningUser;
		private String FloorNo;
		private String IsAssign;
		private String RoomNo;
		private String RoomStatus;
		private String RoomType;
		private String AccountNo;
		private String Name;
		private String ArrivalDate;
		private String DepartureDate;
		private String Status;
		private String UnionAccountNo;
		private String IsNDN;
		private String IsDND;
		private String Id;
		private String GroupCode;
		private String HotelCode;
		/**
		 * Price and NumOfPeople are Strings and must be converted before arithmetic. For example,
		 * new BigDecimal("268.00") for a price, where a null or non-numeric value fails.
		 */
		private String Price;
		private String NumOfPeople;
		private String Note;
		private String IsWillGo;//是否今日将走,N—否,Y-是
		private String IsWillCome;//是否今日，预计到店,N—否,Y-是
		private String IsMorningRoom;//是否属于明日预报,N—否,Y-是
		private String IsVP;//VP 大客户标识
		private String IsLeisureRoom;//是否为休闲房 N—否 Y-是

		public String getIsLeisureRoom() {
			return IsLeisureRoom;
		}

		public void setIsLeisureRoom(String isLeisureRoom) {
			IsLeisureRoom = isLeisureRoom;
		}

		public String getIsWillCome() {
			return IsWillCome;
		}

		public void setIsWillCome(String isWillCome) {
			IsWillCome = isWillCome;
		}

		public String getIsVP() {
			return IsVP;
		}

		public void setIsVP(String isVP) {
			IsVP = isVP;
		}

		public String getIsWillGo() {
			return IsWillGo;
		}

		public void setIsWillGo(String isWillGo) {
			IsWillGo = isWillGo;
		}

		public String getIsMorningRoom() {
			return IsMorningRoom;
		}

		public void setIsMorningRoom(String isMorningRoom) {
			IsMorningRoom = isMorningRoom;
		}

		/**
		 * Declared among the accessors but part of the room record like the fields above.
		 * BatchContent has no fields, so this holds nothing beyond being null or not.
		 */
		private BatchContent BatchContent;

		public String getAssignId() {
			return AssignId;
		}

		public void setAssignId(String AssignId) {
			this.AssignId = AssignId;
		}

		public String getBuildingNo() {
			return BuildingNo;
		}

		public void setBuildingNo(String BuildingNo) {
			this.BuildingNo = BuildingNo;
		}

		public String getCleaningTime() {
			return CleaningTime;
		}

		public void setCleaningTime(String CleaningTime) {
			this.CleaningTime = CleaningTime;
		}

		public String getCleaningUser() {
			return CleaningUser;
		}

		public void setCleaningUser(String CleaningUser) {
			this.CleaningUser = CleaningUser;
		}

		public String getFloorNo() {
			return FloorNo;
		}

		public void setFloorNo(String FloorNo) {
			this.FloorNo = FloorNo;
		}

		public String getIsAssign() {
			return IsAssign;
		}

		public void setIsAssign(String IsAssign) {
			this.IsAssign = IsAssign;
		}

		public String getRoomNo() {
			return RoomNo;
		}

		public void setRoomNo(String RoomNo) {
			this.RoomNo = RoomNo;
		}

		public String getRoomStatus() {
			return RoomStatus;
		}

		public void setRoomStatus(String RoomStatus) {
			this.RoomStatus = RoomStatus;
		}

		public String getRoomType() {
			return RoomType;
		}

		public void setRoomType(String RoomType) {
			this.RoomType = RoomType;
		}

		public String getAccountNo() {
			return AccountNo;
		}

		public void setAccountNo(String AccountNo) {
			this.AccountNo = AccountNo;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public String getArrivalDate() {
			return ArrivalDate;
		}

		public void setArrivalDate(String ArrivalDate) {
			this.ArrivalDate = ArrivalDate;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String Status) {
			this.Status = Status;
		}

		public String getUnionAccountNo() {
			return UnionAccountNo;
		}

		public void setUnionAccountNo(String UnionAccountNo) {
			this.UnionAccountNo = UnionAccountNo;
		}

		public String getIsNDN() {
			return IsNDN;
		}

		public void setIsNDN(String IsNDN) {
			this.IsNDN = IsNDN;
		}

		public String getIsDND() {
			return IsDND;
		}

		public void setIsDND(String IsDND) {
			this.IsDND = IsDND;
		}

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public String getGroupCode() {
			return GroupCode;
		}

		public void setGroupCode(String GroupCode) {
			this.GroupCode = GroupCode;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String HotelCode) {
			this.HotelCode = HotelCode;
		}

		public String getDepartureDate() {
			return DepartureDate;
		}

		public void setDepartureDate(String DepartureDate) {
			this.DepartureDate = DepartureDate;
		}

		public String getPrice() {
			return Price;
		}

		public void setPrice(String Price) {
			this.Price = Price;
		}

		public String getNumOfPeople() {
			return NumOfPeople;
		}

		public void setNumOfPeople(String NumOfPeople) {
			this.NumOfPeople = NumOfPeople;
		}

		public String getNote() {
			return Note;
		}

		public void setNote(String Note) {
			this.Note = Note;
		}

		public FloorBean.BatchContent getBatchContent() {
			return BatchContent;
		}

		public void setBatchContent(FloorBean.BatchContent BatchContent) {
			this.BatchContent = BatchContent;
		}

		@Override
		public String toString() {
			// Lists every field of the room, with IsWillGo through IsLeisureRoom after Note.
			// BatchContent appears in Object's default form because that class does not override
			// toString.
			return "FloorInfo{" +
					"AssignId='" + AssignId + '\'' +
					", BuildingNo='" + BuildingNo + '\'' +
					", CleaningTime='" + CleaningTime + '\'' +
					", CleaningUser='" + CleaningUser + '\'' +
					", FloorNo='" + FloorNo + '\'' +
					", IsAssign='" + IsAssign + '\'' +
					", RoomNo='" + RoomNo + '\'' +
					", RoomStatus='" + RoomStatus + '\'' +
					", RoomType='" + RoomType + '\'' +
					", AccountNo='" + AccountNo + '\'' +
					", Name='" + Name + '\'' +
					", ArrivalDate='" + ArrivalDate + '\'' +
					", DepartureDate='" + DepartureDate + '\'' +
					", Status='" + Status + '\'' +
					", UnionAccountNo='" + UnionAccountNo + '\'' +
					", IsNDN='" + IsNDN + '\'' +
					", IsDND='" + IsDND + '\'' +
					", Id='" + Id + '\'' +
					", GroupCode='" + GroupCode + '\'' +
					", HotelCode='" + HotelCode + '\'' +
					", Price='" + Price + '\'' +
					", NumOfPeople='" + NumOfPeople + '\'' +
					", Note='" + Note + '\'' +
					", IsWillGo='" + IsWillGo + '\'' +
					", IsWillCome='" + IsWillCome + '\'' +
					", IsMorningRoom='" + IsMorningRoom + '\'' +
					", IsVP='" + IsVP + '\'' +
					", IsLeisureRoom='" + IsLeisureRoom + '\'' +
					", BatchContent=" + BatchContent +
					'}';
		}
	}

	/**
	 * Has no fields or methods, so an instance carries no data.
	 */
	public static class BatchContent implements Serializable {

	}

	/**
	 * Groups AssignRoomInfo entries under one RoomStatus value. UnderCheckRoomInfo has the same
	 * shape and reuses AssignRoomInfo, so a change to that record affects both lists.
	 */
	public static class RoomAssignInfo implements Serializable {
		private String RoomStatus;
		private FloorBean.AssignRoomInfo[] AssignRoomInfo = new FloorBean.AssignRoomInfo[0];

		public String getRoomStatus() {
			return RoomStatus;
		}

		public void setRoomStatus(String RoomStatus) {
			this.RoomStatus = RoomStatus;
		}

		public FloorBean.AssignRoomInfo[] getAssignRoomInfo() {
			return AssignRoomInfo;
		}

		public void setAssignRoomInfo(FloorBean.AssignRoomInfo[] AssignRoomInfo) {
			this.AssignRoomInfo = AssignRoomInfo;
		}
	}

	/**
	 * A smaller room record whose nine fields share names with the first nine fields of FloorInfo.
	 * No conversion exists between the two types, so copying one into the other goes field by
	 * field.
	 */
	public static class AssignRoomInfo implements Serializable {
		private String AssignId;
		private String BuildingNo;
		private String CleaningTime;
		private String CleaningUser;
		private String FloorNo;
		private String IsAssign;
		private String RoomNo;
		private String RoomStatus;
		private String RoomType;

		public String getAssignId() {
			return AssignId;
		}

		public void setAssignId(String AssignId) {
			this.AssignId = AssignId;
		}

		public String getBuildingNo() {
			return BuildingNo;
		}

		public void setBuildingNo(String BuildingNo) {
			this.BuildingNo = BuildingNo;
		}

		public String getCleaningTime() {
			return CleaningTime;
		}

		public void setCleaningTime(String CleaningTime) {
			this.CleaningTime = CleaningTime;
		}

		public String getCleaningUser() {
			return CleaningUser;
		}

		public void setCleaningUser(String CleaningUser) {
			this.CleaningUser = CleaningUser;
		}

		public String getFloorNo() {
			return FloorNo;
		}

		public void setFloorNo(String FloorNo) {
			this.FloorNo = FloorNo;
		}

		public String getIsAssign() {
			return IsAssign;
		}

		public void setIsAssign(String IsAssign) {
			this.IsAssign = IsAssign;
		}

		public String getRoomNo() {
			return RoomNo;
		}

		public void setRoomNo(String RoomNo) {
			this.RoomNo = RoomNo;
		}

		public String getRoomStatus() {
			return RoomStatus;
		}

		public void setRoomStatus(String RoomStatus) {
			this.RoomStatus = RoomStatus;
		}

		public String getRoomType() {
			return RoomType;
		}

		public void setRoomType(String RoomType) {
			this.RoomType = RoomType;
		}
	}

	/**
	 * Same shape as RoomAssignInfo but a distinct type, so an array of one cannot be assigned to a
	 * field of the other.
	 */
	public static class UnderCheckRoomInfo implements Serializable {
		private String RoomStatus;
		private FloorBean.AssignRoomInfo[] AssignRoomInfo = new FloorBean.AssignRoomInfo[0];

		public String getRoomStatus() {
			return RoomStatus;
		}

		public void setRoomStatus(String RoomStatus) {
			this.RoomStatus = RoomStatus;
		}

		public FloorBean.AssignRoomInfo[] getAssignRoomInfo() {
			return AssignRoomInfo;
		}

		public void setAssignRoomInfo(FloorBean.AssignRoomInfo[] AssignRoomInfo) {
			this.AssignRoomInfo = AssignRoomInfo;
		}
	}


	/**
	 * Wraps a Data object of room counts; getData returns null until setData is called.
	 */
	public static class RoomStatusJsonModel implements Serializable {

		private String Code;
		private String Message;
		private String TotalCount;
		private String Success;
		private Data Data;

		public Data getData() {
			return Data;
		}

		/**
		 * The parameter is lower-case, so Data on the left is the field. FloorBean.Data names the
		 * same class as the field's type.
		 */
		public void setData(FloorBean.Data data) {
			Data = data;
		}
	}

	/**
	 * The fields have no access modifier, so any class in com.green.bean can read or write them
	 * directly, bypassing the setters.
	 */
	public static class Data implements Serializable {

		/**
		 * Values such as Total are Strings. For example, Integer.parseInt(getTotal()) turns "120"
		 * into 120 and throws NumberFormatException when Total is null or blank.
		 */
		String Total;
		String OO;
		String OC;
		String OD;
		String ED;
		String EA;
		String AvailableRoom;
		String NotDeparture;
		String LeisureRoomCount;
		String TP;
		String TT;
		String WakeUp;
		String VD;
		String VC;
		String HotelCode;
		String GroupCode;
		String Id;


		public String getLeisureRoomCount() {
			return LeisureRoomCount;
		}

		public void setLeisureRoomCount(String leisureRoomCount) {
			LeisureRoomCount = leisureRoomCount;
		}

		public String getTotal() {
			return Total;
		}

		public void setTotal(String total) {Total = total;}

		public String getAvailableRoom() {
			return AvailableRoom;
		}

		public void setAvailableRoom(String availableRoom) {
			AvailableRoom = availableRoom;
		}

		public String getNotDeparture() {
			return NotDeparture;
		}

		public void setNotDeparture(String notDeparture) {
			NotDeparture = notDeparture;
		}

		public String getEA() {
			return EA;
		}

		public void setEA(String EA) {
			this.EA = EA;
		}

		public String getED() {
			return ED;
		}

		public void setED(String ED) {
			this.ED = ED;
		}

		public String getGroupCode() {
			return GroupCode;
		}

		public void setGroupCode(String groupCode) {
			GroupCode = groupCode;
		}

		public String getHotelCode() {
			return HotelCode;
		}

		public void setHotelCode(String hotelCode) {
			HotelCode = hotelCode;
		}

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getOC() {
			return OC;
		}

		public void setOC(String OC) {
			this.OC = OC;
		}

		public String getOD() {
			return OD;
		}

		public void setOD(String OD) {
			this.OD = OD;
		}

		public String getOO() {
			return OO;
		}

		public void setOO(String OO) {
			this.OO = OO;
		}

		public String getTP() {
			return TP;
		}

		public void setTP(String TP) {
			this.TP = TP;
		}

		public String getTT() {
			return TT;
		}

		public void setTT(String TT) {
			this.TT = TT;
		}

		public String getVC() {
			return VC;
		}

		public void setVC(String VC) {
			this.VC = VC;
		}

		public String getVD() {
			return VD;
		}

		public void setVD(String VD) {
			this.VD = VD;
		}

		public String getWakeUp() {
			return WakeUp;
		}

		public void setWakeUp(String wakeUp) {
			WakeUp = wakeUp;
		}
	}


}
