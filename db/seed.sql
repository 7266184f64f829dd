-- Example experiment specification: condition spec 'Std_Single'.
--   one player, plain protocol (ProtocolAlgorithm ''), not adaptive;
--   one session 'Std_Session1' with a practice trial (1, 'Std_Practice') and a test trial
--   (2, 'Std_Test'); both play the standard world below for 1500 cycles; the blank video
--   SF_Video/blank.mov plays before and after the practice game (about 70 s at 46 ms a cycle).
--   Trial spec ids starting with 'Std' end on the cycle limit.
-- Only the tables that no window writes are seeded. Experiments (SFE), conditions (SFEC),
-- users (Users) and team assignments (SFECTeam) are made in the CCM and player windows.
-- Ids used below:
--   abstract player 'P1' plays abstract agent 'A1', which has role 'Pilot' in both trials;
--   the role 'Pilot' controls the ship 'Ship1' and also hosts the simulation engine.

INSERT INTO SFECSpec (SFECSpec_ID, NumPlayers, ProtocolAlgorithm, Adaptive)
VALUES ('Std_Single', 1, '', 'N');

INSERT INTO SessionSpecSeq (SFECSpec_ID, SessionIndex, SessionSpec_ID, EmphasisOrder)
VALUES ('Std_Single', 1, 'Std_Session1', 0);

-- PInstruction '' takes the practice instruction from Emphasis (PTOTAL);
-- TInstruction 'Test_Total' is the instruction of the test trial.
INSERT INTO SessionSpec (SessionSpec_ID, TInstruction, PInstruction, NumTrials,
                         SessionSpec_Desc, ScoreAverage, MaxRandom)
VALUES ('Std_Session1', 'Test_Total', '', 2,
        'One practice game, then one test game', 0, 0);

INSERT INTO TrialSpecSeq (SessionSpec_ID, TrialIndex, TrialSpec_ID, Type) VALUES
  ('Std_Session1', 1, 'Std_Practice', 'P'),
  ('Std_Session1', 2, 'Std_Test',     'T');

INSERT INTO SessionAgentSeqSpec (SFECSpec_ID, SessionIndex, AbstractPlayer, AbstractAgent)
VALUES ('Std_Single', 1, 'P1', 'A1');

INSERT INTO TrialRoleSeqSpec (SessionSpec_ID, TrialIndex, AbstractAgent, Role) VALUES
  ('Std_Session1', 1, 'A1', 'Pilot'),
  ('Std_Session1', 2, 'A1', 'Pilot');

-- Test trials always use emphasis order 0; practice trials use SessionSpecSeq.EmphasisOrder.
INSERT INTO Emphasis (SFECSpec_ID, Emphasis, EmphasisOrder, PInstruction, TInstruction, Threshold)
VALUES ('Std_Single', 'Total', 0, 'PTOTAL', 'TTOTAL', 0);

-- ---------------------------------------------------------------------------
-- The game world (sf.loader.SimulationLoader). World 640 x 480, origin top left, y down,
-- orientation in degrees with 0 = up. No ';' and no single quote may appear inside this text.
-- ---------------------------------------------------------------------------
SET @std_world = '
(sf.data.SimulationConfigurer
  (SetWorldSize (int 640) (int 480))
  (SetDuration (int 1500))
  (SetCycleDuration (int 46))
  (SetLoggerSynchronizationInterval (int 125))
  (SetStartTimeDelay (long 2000))
  (SetNumberofRepeatGame (int 1))
  (AlwaysDisplayInstructions (boolean true)))

(sf.data.SimulationScorer
  (AddScoreToDisplay (String Total) (String Single))
  (AddScoreToDisplay (String Point) (String Single))
  (AddScoreToDisplay (String Control) (String Single))
  (AddScoreToDisplay (String Velocity) (String Single))
  (AddScoreToDisplay (String Speed) (String Single))
  (AddScoreToDisplay (String BonusIntervalCount) (String Single))
  (AddScoreToDisplay (String PointsBonusTakenCount) (String Single))
  (AddScoreToDisplay (String MissilesBonusTakenCount) (String Single))
  (AddScoreToDisplay (String ShipDamagedByFortressCount) (String Single))
  (AddScoreToDisplay (String ShipDamagedByMineCount) (String Single))
  (AddScoreToDisplay (String FortressDestroyedByTraineeCount) (String Single))
  (AddScoreToDisplay (String ShipWorldWrapCount) (String Single)))

(sf.object.SF_Collision)

(sf.object.SF_Ship ()
  (SetID (String Ship1))
  (SetStartPosition (double 150) (double 240))
  (SetPosition (double 150) (double 240))
  (SetStartOrientation (int 0))
  (SetOrientation (int 0))
  (SetMaxVelocity (double 6) (double 6))
  (SetAcceleration (double 0.3))
  (SetTurnSpeed (int 6))
  (SetHealth (int 4))
  (SetCollisionRadius (int 12))
  (SetHalfSize (int 12))
  (SetMissileCapacity (int 100))
  (SetMissileCount (int 100))
  (SetActiveMissileLimit (int 5))
  (SetFireInterval (int 3))
  (SetHostiles (String "sf.object.SF_Mine&sf.object.SF_Shell"))
  (SetNeutrals (String "sf.object.SF_Fortress&InnerHex")))

(sf.object.SF_Fortress ()
  (SetID (String Fortress1))
  (SetStartPosition (double 320) (double 240))
  (SetPosition (double 320) (double 240))
  (SetTarget (String Ship1))
  (SetAutomated (boolean true))
  (SetHealth (int 10))
  (SetCollisionRadius (int 18))
  (SetHalfSize (int 18))
  (SetTurnThreshold (int 10))
  (SetLockInterval (int 40))
  (SetDoubleShotInterval (int 6))
  (SetHostiles (String sf.object.SF_Missile)))

(sf.object.SF_Mine ()
  (SetID (String Mine1))
  (SetAlive (boolean false))
  (SetTarget (String Ship1))
  (SetSpeed (double 2.5))
  (SetLifeSpan (int 230))
  (SetSleepSpan (int 92))
  (SetCourseUpdateInterval (int 10))
  (SetMinimumSpawnDistance (double 150))
  (SetMaximumSpawnDistance (double 250))
  (SetFoeCount (int 3))
  (SetFoeProbability (double 0.3))
  (SetIFFLowerBound (double 250))
  (SetIFFUpperBound (double 400))
  (SetHealth (int 1))
  (SetCollisionRadius (int 12))
  (SetHalfSize (int 12))
  (SetHostiles (String "sf.object.SF_Missile&sf.object.SF_Ship")))

(sf.object.SF_Bonus ()
  (SetID (String Bonus1))
  (SetAlive (boolean false))
  (SetStartPosition (double 320) (double 350))
  (SetPosition (double 320) (double 350))
  (SetHalfSize (int 10))
  (SetLifeSpan (int 46))
  (SetSleepSpan (int 23))
  (SetSequenceSize (int 2))
  (SetSequenceTotal (int 3))
  (AddSymbol (String "#"))
  (AddSymbol (String "&"))
  (AddSymbol (String "*"))
  (AddSymbol (String "%"))
  (AddSymbol (String "@"))
  (AddBonusSymbol (String "$"))
  (AddSelection (String POINTS) (String sf.data.SimulationScorer) (String AddPoints) (String "(int 100) (String POINTS)"))
  (AddNotification (String POINTS) (String sf.data.SimulationScorer) (String UpdatePointsBonus) (String NULL))
  (AddSelection (String MISSILES) (String Ship1) (String Supply) (String "(int 50)"))
  (AddNotification (String MISSILES) (String Ship1) (String UpdateMissileBonusCount) (String NULL)))

(sf.object.SF_Hexagon ()
  (SetID (String OuterHex))
  (SetStartPosition (double 320) (double 240))
  (SetPosition (double 320) (double 240))
  (SetHalfSize (int 190))
  (SetCollisionRadius (int 190)))

(sf.object.SF_Hexagon ()
  (SetID (String InnerHex))
  (SetStartPosition (double 320) (double 240))
  (SetPosition (double 320) (double 240))
  (SetHalfSize (int 45))
  (SetCollisionRadius (int 45))
  (SetNeutrals (String sf.object.SF_Ship)))
';

INSERT INTO TrialSpec (TrialSpec_ID, NumPlayers, Configuration, VideoBefore, VideoAfter,
                       SimEngineRole, DisplayId, Type, TrialSpec_Desc) VALUES
  ('Std_Practice', 1, @std_world, 'SF_Video/blank.mov', 'SF_Video/blank.mov', 'Pilot', 'standard', 'Standard',
   'Practice game: standard world, 1500 cycles'),
  ('Std_Test',     1, @std_world, NULL, NULL, 'Pilot', 'standard', 'Standard',
   'Test game: standard world, 1500 cycles');

-- ---------------------------------------------------------------------------
-- Team and agent conditions on the same world, one test game each (ids start with 'Std'
-- so that the game ends on the cycle limit):
--   'Std_Pair'     two players: P1 flies the ship (role 'Pilot'), P2 fires, identifies and
--                  takes the bonus (role 'Gunner');
--   'Agent_Single' one partner agent plays every operation;
--   'Agent_Pair'   P1 flies, a partner agent is the gunner.
-- A partner agent is the abstract player '@PartnerAgent[1]@' (agents/PartnerAgent.1.conf in
-- the player program's folder); it acts through the devices GameFrame.parseAgentRole knows:
-- KB_Up/KB_Left/KB_Right (steer and thrust), KB_Down (fire), MS_Right (identify),
-- MS_Left/MS_Center (bonus).
-- ---------------------------------------------------------------------------
INSERT INTO SFECSpec (SFECSpec_ID, NumPlayers, ProtocolAlgorithm, Adaptive) VALUES
  ('Std_Pair', 2, '', 'N'),
  ('Agent_Single', 1, '', 'N'),
  ('Agent_Pair', 2, '', 'N');

INSERT INTO SessionSpecSeq (SFECSpec_ID, SessionIndex, SessionSpec_ID, EmphasisOrder) VALUES
  ('Std_Pair', 1, 'Std_PairSession', 0),
  ('Agent_Single', 1, 'Std_AgentSession', 0),
  ('Agent_Pair', 1, 'Std_PairSession', 0);

INSERT INTO SessionSpec (SessionSpec_ID, TInstruction, PInstruction, NumTrials,
                         SessionSpec_Desc, ScoreAverage, MaxRandom) VALUES
  ('Std_PairSession', 'Test_Total', '', 1, 'One team test game', 0, 0),
  ('Std_AgentSession', 'Test_Total', '', 1, 'One test game', 0, 0);

INSERT INTO TrialSpecSeq (SessionSpec_ID, TrialIndex, TrialSpec_ID, Type) VALUES
  ('Std_PairSession', 1, 'Std_PairGame', 'T'),
  ('Std_AgentSession', 1, 'Std_AgentGame', 'T');

INSERT INTO SessionAgentSeqSpec (SFECSpec_ID, SessionIndex, AbstractPlayer, AbstractAgent) VALUES
  ('Std_Pair', 1, 'P1', 'A1'),
  ('Std_Pair', 1, 'P2', 'A2'),
  ('Agent_Single', 1, '@PartnerAgent[1]@', 'A1'),
  ('Agent_Pair', 1, 'P1', 'A1'),
  ('Agent_Pair', 1, '@PartnerAgent[1]@', 'A2');

INSERT INTO TrialRoleSeqSpec (SessionSpec_ID, TrialIndex, AbstractAgent, Role) VALUES
  ('Std_PairSession', 1, 'A1', 'Pilot'),
  ('Std_PairSession', 1, 'A2', 'Gunner'),
  ('Std_AgentSession', 1, 'A1', 'Pilot');

INSERT INTO Emphasis (SFECSpec_ID, Emphasis, EmphasisOrder, PInstruction, TInstruction, Threshold) VALUES
  ('Std_Pair', 'Total', 0, 'PTOTAL', 'TTOTAL', 0),
  ('Agent_Single', 'Total', 0, 'PTOTAL', 'TTOTAL', 0),
  ('Agent_Pair', 'Total', 0, 'PTOTAL', 'TTOTAL', 0);

INSERT INTO TrialSpec (TrialSpec_ID, NumPlayers, Configuration, VideoBefore, VideoAfter,
                       SimEngineRole, DisplayId, Type, TrialSpec_Desc) VALUES
  ('Std_PairGame', 2, @std_world, NULL, NULL, 'Pilot', 'standard', 'Standard',
   'Team game: standard world, 1500 cycles'),
  ('Std_AgentGame', 1, @std_world, NULL, NULL, 'Pilot', 'standard', 'Standard',
   'Agent game: standard world, 1500 cycles');

-- Controls of the role 'Pilot' (pvm/GameFrame.parseRoleDev): a device 'KB_<key>' is the
-- KeyEvent.getKeyText name after 'KB_'; 'MS_Left'/'MS_Center'/'MS_Right' are mouse buttons.
-- The player program sends '<object>:<roleoperation>'; the keyboard IFF key adds '[<ms>.0]'.
-- BonusSelect takes the id of a bonus selection (SF_Bonus AddSelection), here POINTS or MISSILES.
INSERT INTO TrialConfigSpec (TrialSpec_ID, role, object, roleoperation, device) VALUES
  ('Std_Practice', 'Pilot', 'Ship1', 'Thrust',   'KB_Up'),
  ('Std_Practice', 'Pilot', 'Ship1', 'TurnCCW',  'KB_Left'),
  ('Std_Practice', 'Pilot', 'Ship1', 'TurnCW',   'KB_Right'),
  ('Std_Practice', 'Pilot', 'Ship1', 'Fire',     'KB_Space'),
  ('Std_Practice', 'Pilot', 'Ship1', 'IFF',      'KB_J'),
  ('Std_Practice', 'Pilot', 'Ship1', 'BonusSelect[POINTS]', 'MS_Left'),
  ('Std_Practice', 'Pilot', 'Ship1', 'BonusSelect[MISSILES]', 'MS_Center'),
  ('Std_Test',     'Pilot', 'Ship1', 'Thrust',   'KB_Up'),
  ('Std_Test',     'Pilot', 'Ship1', 'TurnCCW',  'KB_Left'),
  ('Std_Test',     'Pilot', 'Ship1', 'TurnCW',   'KB_Right'),
  ('Std_Test',     'Pilot', 'Ship1', 'Fire',     'KB_Space'),
  ('Std_Test',     'Pilot', 'Ship1', 'IFF',      'KB_J'),
  ('Std_Test',     'Pilot', 'Ship1', 'BonusSelect[POINTS]', 'MS_Left'),
  ('Std_Test',     'Pilot', 'Ship1', 'BonusSelect[MISSILES]', 'MS_Center'),
  ('Std_PairGame',  'Pilot',  'Ship1', 'Thrust',   'KB_Up'),
  ('Std_PairGame',  'Pilot',  'Ship1', 'TurnCCW',  'KB_Left'),
  ('Std_PairGame',  'Pilot',  'Ship1', 'TurnCW',   'KB_Right'),
  ('Std_PairGame',  'Gunner', 'Ship1', 'Fire',     'KB_Down'),
  ('Std_PairGame',  'Gunner', 'Ship1', 'IFF',      'MS_Right'),
  ('Std_PairGame',  'Gunner', 'Ship1', 'BonusSelect[POINTS]', 'MS_Left'),
  ('Std_PairGame',  'Gunner', 'Ship1', 'BonusSelect[MISSILES]', 'MS_Center'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'Thrust',   'KB_Up'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'TurnCCW',  'KB_Left'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'TurnCW',   'KB_Right'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'Fire',     'KB_Down'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'IFF',      'MS_Right'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'BonusSelect[POINTS]', 'MS_Left'),
  ('Std_AgentGame', 'Pilot',  'Ship1', 'BonusSelect[MISSILES]', 'MS_Center');

INSERT INTO ValidRoleOperations (roleoperation, description) VALUES
  ('Thrust',  'Thrust forward'),
  ('TurnCCW', 'Turn left'),
  ('TurnCW',  'Turn right'),
  ('Fire',    'Fire a missile'),
  ('IFF',     'Identify a mine (press twice)'),
  ('BonusSelect[POINTS]', 'Take the bonus as points'),
  ('BonusSelect[MISSILES]', 'Take the bonus as missiles');

INSERT INTO Device (Device, description) VALUES
  ('KB_Up',     'Up arrow key'),
  ('KB_Left',   'Left arrow key'),
  ('KB_Right',  'Right arrow key'),
  ('KB_Space',  'Space bar'),
  ('KB_J',      'J key'),
  ('MS_Left',   'Left mouse button'),
  ('MS_Center', 'Middle mouse button'),
  ('KB_Down',   'Down arrow key'),
  ('MS_Right',  'Right mouse button');

-- Instruction ids: PTOTAL and TTOTAL (Emphasis order 0), Test_Total (SessionSpec.TInstruction).
-- NonTextInstructionAlg '' shows the standard text instructions.
INSERT INTO Instructions (InstructionID, Instruction, NonTextInstructionAlg, Title, SubTitle) VALUES
  ('PTOTAL',
   'Practice game. Try to get the highest Total score.<br>Destroy the fortress, shoot friendly mines, identify foe mines with the J key (press it twice) before shooting them, and take the bonus when the $ sign appears twice in a row.',
   '', 'Practice', 'Emphasis: Total score'),
  ('TTOTAL',
   'Test game. Try to get the highest Total score.',
   '', 'Test', 'Emphasis: Total score'),
  ('Test_Total',
   'Test game. Play as well as you can: your Total score is recorded.',
   '', 'Test', 'Total score');
