-- Tables read and written by the CCM (src/main/java/ccm, utilities/SQLQueries).
-- Table names are case-sensitive on Linux: they are spelled exactly as in the Java SQL.
-- The code inserts positionally (INSERT INTO T VALUES (...), no column list), so the column
-- order of SFE, SFEC, Users, SFECTeam, SFECInstance, Session, Sessionplayer, Trial, TrialRole
-- and Score is the order of those VALUES lists. The other tables are only read by column name.
-- No keys or indexes: the code checks for existing rows itself before it inserts.

-- ---------------------------------------------------------------------------
-- Experiments and conditions (written by the CCM windows)
-- ---------------------------------------------------------------------------

-- CCM.dbSFE_INSERT_createSFE: (id, sponsor|NULL, description|NULL, preSpec|NULL,
-- ThresholdType|NULL, Threshold, 'YYYY-M-D', NULL)
CREATE TABLE SFE (
  SFE_ID        varchar(64)  NOT NULL,
  Sponsor       varchar(255) NULL,
  SFE_Desc      text         NULL,
  preSpec       varchar(64)  NULL,
  ThresholdType varchar(32)  NULL,
  Threshold     int          NULL,
  StartDate     date         NULL,
  EndDate       date         NULL
) ENGINE=InnoDB;

-- CCM.dbSFEC_INSERT_createCondition: (SFE, SFEC, SFECSpec, desc|NULL, Size_Team, Num_Teams)
CREATE TABLE SFEC (
  SFE_ID      varchar(64) NOT NULL,
  SFEC_ID     varchar(64) NOT NULL,
  SFECSpec_ID varchar(64) NOT NULL,
  SFEC_Desc   text        NULL,
  Size_Team   int         NULL,
  Num_Teams   int         NULL
) ENGINE=InnoDB;

-- ---------------------------------------------------------------------------
-- Experiment specification (seeded; no window writes these)
-- ---------------------------------------------------------------------------

-- ProtocolAlgorithm: '' (plain) or AMEC000..AMEC111; .length() is called on it.
-- Adaptive: 'Y' or anything else; compareTo is called on it.
CREATE TABLE SFECSpec (
  SFECSpec_ID       varchar(64) NOT NULL,
  NumPlayers        int         NULL,
  ProtocolAlgorithm varchar(16) NOT NULL,
  Adaptive          char(1)     NOT NULL
) ENGINE=InnoDB;

CREATE TABLE SessionSpecSeq (
  SFECSpec_ID    varchar(64) NOT NULL,
  SessionIndex   int         NOT NULL,
  SessionSpec_ID varchar(64) NOT NULL,
  EmphasisOrder  int         NULL
) ENGINE=InnoDB;

-- TInstruction/PInstruction: an Instructions ID, or '' to take it from Emphasis.
CREATE TABLE SessionSpec (
  SessionSpec_ID   varchar(64) NOT NULL,
  TInstruction     varchar(64) NOT NULL,
  PInstruction     varchar(64) NOT NULL,
  NumTrials        int         NULL,
  SessionSpec_Desc text        NULL,
  ScoreAverage     boolean     NULL,
  MaxRandom        int         NULL
) ENGINE=InnoDB;

-- Type: 'P' practice, 'T' test.
CREATE TABLE TrialSpecSeq (
  SessionSpec_ID varchar(64) NOT NULL,
  TrialIndex     int         NOT NULL,
  TrialSpec_ID   varchar(64) NOT NULL,
  Type           char(1)     NOT NULL
) ENGINE=InnoDB;

-- Configuration: the game world text parsed by sf.loader.SimulationLoader.
-- VideoBefore/VideoAfter: NULL or '' means no video.
CREATE TABLE TrialSpec (
  TrialSpec_ID   varchar(64)  NOT NULL,
  NumPlayers     int          NULL,
  Configuration  mediumtext   NULL,
  VideoBefore    varchar(255) NULL,
  VideoAfter     varchar(255) NULL,
  SimEngineRole  varchar(64)  NULL,
  DisplayId      varchar(64)  NULL,
  Type           varchar(32)  NULL,
  TrialSpec_Desc text         NULL
) ENGINE=InnoDB;

CREATE TABLE TrialConfigSpec (
  TrialSpec_ID  varchar(64)  NOT NULL,
  role          varchar(64)  NOT NULL,
  object        varchar(64)  NOT NULL,
  roleoperation varchar(128) NOT NULL,
  device        varchar(64)  NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TrialRoleSeqSpec (
  SessionSpec_ID varchar(64) NOT NULL,
  TrialIndex     int         NOT NULL,
  AbstractAgent  varchar(64) NOT NULL,
  Role           varchar(64) NOT NULL
) ENGINE=InnoDB;

-- AbstractPlayer starting with '@' is an agent, e.g. '@Greedy[3]@'.
CREATE TABLE SessionAgentSeqSpec (
  SFECSpec_ID    varchar(64) NOT NULL,
  SessionIndex   int         NOT NULL,
  AbstractPlayer varchar(64) NOT NULL,
  AbstractAgent  varchar(64) NOT NULL
) ENGINE=InnoDB;

-- Emphasis: a Score column name (Total, Points, Velocity, Control, Speed).
CREATE TABLE Emphasis (
  SFECSpec_ID   varchar(64) NOT NULL,
  Emphasis      varchar(32) NOT NULL,
  EmphasisOrder int         NOT NULL,
  PInstruction  varchar(64) NULL,
  TInstruction  varchar(64) NULL,
  Threshold     int         NULL
) ENGINE=InnoDB;

CREATE TABLE Instructions (
  InstructionID         varchar(64)  NOT NULL,
  Instruction           text         NULL,
  NonTextInstructionAlg varchar(64)  NULL,
  Title                 varchar(255) NULL,
  SubTitle              varchar(255) NULL
) ENGINE=InnoDB;

CREATE TABLE ValidRoleOperations (
  roleoperation varchar(128) NOT NULL,
  description   varchar(255) NULL
) ENGINE=InnoDB;

CREATE TABLE Device (
  Device      varchar(64)  NOT NULL,
  description varchar(255) NULL
) ENGINE=InnoDB;

-- ---------------------------------------------------------------------------
-- Users (sign-up in the player program, agent accounts from the CCM)
-- ---------------------------------------------------------------------------

-- UserManager.signup: (User_ID, first, last, gender, today as 'M/D/YYYY', ethnicity, agent,
-- permission, password hash as User.hashPassword makes it, SSN); absent values are NULL.
-- Birthday is text because sign-up writes 'M/D/YYYY', which a DATE column rejects in strict mode.
-- Agent accounts are named <SFE>.<SFEC>.<instance>@<agent>@.
CREATE TABLE Users (
  User_ID    varchar(255) NOT NULL,
  FistName   varchar(64)  NULL,
  LastName   varchar(64)  NULL,
  Gender     varchar(16)  NULL,
  Birthday   varchar(16)  NULL,
  Ethnicity  varchar(64)  NULL,
  Agent      varchar(64)  NULL,
  Permission varchar(32)  NULL,
  Passwd     varchar(64)  NULL,
  SSN        varchar(32)  NULL
) ENGINE=InnoDB;

-- Read by Random Assignment only (keyed by Users.SSN).
CREATE TABLE Preassignment (
  SFE_ID  varchar(64) NOT NULL,
  SSN     varchar(32) NOT NULL,
  GroupID int         NULL
) ENGINE=InnoDB;

-- ---------------------------------------------------------------------------
-- Run-time tables (written while experiments run)
-- ---------------------------------------------------------------------------

-- CCM.dbSFECTeam_INSERT_assignPlayer: (SFE, SFEC, instance, AbstractPlayer, User_ID).
-- SFECIns_ID >= 0: regular team; < -1: test team.
CREATE TABLE SFECTeam (
  SFE_ID         varchar(64)  NOT NULL,
  SFEC_ID        varchar(64)  NOT NULL,
  SFECIns_ID     int          NOT NULL,
  AbstractPlayer varchar(64)  NOT NULL,
  User_ID        varchar(255) NOT NULL
) ENGINE=InnoDB;

-- Instance.dbSFECInstance_INSERT_createRowIfNeeded / CCM.setCurrentSessionIndexbyInstanceId:
-- (SFE, SFEC, instance, CurrentSNIndex, NULL, NULL)
CREATE TABLE SFECInstance (
  SFE_ID         varchar(64) NOT NULL,
  SFEC_ID        varchar(64) NOT NULL,
  SFECIns_ID     int         NOT NULL,
  CurrentSNIndex int         NULL,
  StartTime      datetime    NULL,
  EndTime        datetime    NULL
) ENGINE=InnoDB;

-- Session.dbSession_createRowIfNeeded / CCM.setCurrentTrialIndexbyTeamIDandSNIndex:
-- (SFE, SFEC, instance, SessionIndex, NULL, SessionSpec_ID, CurrentTrial)
CREATE TABLE Session (
  SFE_ID         varchar(64) NOT NULL,
  SFEC_ID        varchar(64) NOT NULL,
  SFECIns_ID     int         NOT NULL,
  SessionIndex   int         NOT NULL,
  StartTime      datetime    NULL,
  SessionSpec_ID varchar(64) NULL,
  CurrentTrial   int         NULL
) ENGINE=InnoDB;

-- Session.dbSessionplayer_UPDATE_assignAbstractAgent:
-- (SFE, SFEC, instance, SessionIndex, AbstractAgent, User_ID)
CREATE TABLE Sessionplayer (
  SFE_ID        varchar(64)  NOT NULL,
  SFEC_ID       varchar(64)  NOT NULL,
  SFECIns_ID    int          NOT NULL,
  SessionIndex  int          NOT NULL,
  AbstractAgent varchar(64)  NOT NULL,
  User_ID       varchar(255) NOT NULL
) ENGINE=InnoDB;

-- Trial.createTrialRow: (SFE, SFEC, instance, SessionIndex, TrialIndex, individualteam,
-- TrialSpec_ID, Type, '<trial>.gam', EmphasisOrder, Random)
-- individualteam: 0 team trial, 1..n individual.
CREATE TABLE Trial (
  SFE_ID         varchar(64)  NOT NULL,
  SFEC_ID        varchar(64)  NOT NULL,
  SFECIns_ID     int          NOT NULL,
  SessionIndex   int          NOT NULL,
  TrialIndex     int          NOT NULL,
  individualteam int          NOT NULL,
  TrialSpec_ID   varchar(64)  NULL,
  Type           char(1)      NULL,
  LogFile        varchar(255) NULL,
  EmphasisOrder  int          NULL,
  Random         int          NULL
) ENGINE=InnoDB;

-- Trial.assignTeamRODO / assignIndividualRODO:
-- (SFE, SFEC, instance, SessionIndex, TrialIndex, individualteam, Role, User_ID)
CREATE TABLE TrialRole (
  SFE_ID         varchar(64)  NOT NULL,
  SFEC_ID        varchar(64)  NOT NULL,
  SFECIns_ID     int          NOT NULL,
  SessionIndex   int          NOT NULL,
  TrialIndex     int          NOT NULL,
  individualteam int          NOT NULL,
  Role           varchar(64)  NULL,
  User_ID        varchar(255) NOT NULL
) ENGINE=InnoDB;

-- DataRecorder (insert into Score values(...)): 7 keys, then 23 scores in this order.
-- Score column names are also chosen at run time from Emphasis.Emphasis, SFE.ThresholdType
-- and the scorer's score names.
CREATE TABLE Score (
  SFE_ID                          varchar(64)  NOT NULL,
  SFEC_ID                         varchar(64)  NOT NULL,
  SFECIns_ID                      int          NOT NULL,
  SessionIndex                    int          NOT NULL,
  TrialIndex                      int          NOT NULL,
  individualteam                  int          NOT NULL,
  User_ID                         varchar(255) NOT NULL,
  Total                           int NULL,
  Points                          int NULL,
  Velocity                        int NULL,
  Control                         int NULL,
  Speed                           int NULL,
  BonusIntervalCount              int NULL,
  PointsBonusTakenCount           int NULL,
  MissilesBonusTakenCount         int NULL,
  ShipDamagedByFortressCount      int NULL,
  ShipDamagedByMineCount          int NULL,
  FortressDestroyedByTraineeCount int NULL,
  ShipWorldWrapCount              int NULL,
  NormalGameTermination           int NULL,
  VulnerResetCount                int NULL,
  ResponseTimeInterval            int NULL,
  FortressHitByMissleCount        int NULL,
  DoubleShotCount                 int NULL,
  DistanceFromTarget              int NULL,
  TargetsPassed                   int NULL,
  TargetScore                     int NULL,
  SuccessfulStop                  int NULL,
  NumMissilesFired                int NULL,
  BelowCritVelocity               int NULL
) ENGINE=InnoDB;
